package com.privibex.arfeatures.ArStickers;

import android.Manifest;

import com.google.ar.sceneform.ux.ArFragment;

/**
 * The AR avatars scene. Besides the camera it asks for storage, where the snapshots are saved.
 */
public class ArFragmentPermis extends ArFragment {

    @Override
    public String[] getAdditionalPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
