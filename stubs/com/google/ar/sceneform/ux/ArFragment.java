/* Stand-in for Sceneform's ArFragment (Sceneform is not served; see BaseArFragment.java). */
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
    @Override
    public String[] getAdditionalPermissions() {
        return new String[0];
    }
}
