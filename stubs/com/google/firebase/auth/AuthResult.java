// Stand-in for Firebase Auth (not served here; a sign-in service): the user a sign-in produced.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
