// Stand-in for Firebase Auth (not served here; a sign-in service): one sign-in provider's view of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getDisplayName();
}
