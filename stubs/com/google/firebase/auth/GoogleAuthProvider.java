// Stand-in for Firebase Auth (not served here; a sign-in service): makes a credential of a Google id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential(idToken);
    }
}
