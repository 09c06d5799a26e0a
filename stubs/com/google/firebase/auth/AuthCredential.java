// Stand-in for Firebase Auth (not served here; a sign-in service): a credential carrying the id
// token of the local Google sign-in stand-in.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
