// Stand-in for Firebase Auth (not served here; a sign-in service): a credential carrying the id
// token of the local Google sign-in stand-in.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
