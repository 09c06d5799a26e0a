// Stand-in for Firebase Auth (not served here; a sign-in service): the local account, anonymous or
// linked to the Google account of the local sign-in stand-in.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser implements UserInfo {
    final String uid;
    final String googleId;
    final String displayName;
    final String email;
    final String photoUrl;

    FirebaseUser(String uid, String googleId, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.googleId = googleId;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return googleId == null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** The Firebase entry and, once signed in with Google, the Google entry. */
    public List<? extends UserInfo> getProviderData() {
        List<FirebaseUser> out = new ArrayList<>();
        out.add(this);
        if (googleId != null) {
            out.add(new FirebaseUser(googleId, googleId, displayName, email, photoUrl));
        }
        return out;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().link(this, credential);
    }
}
