// Stand-in for the Firebase Realtime Database SDK (not served here): the error a listener's onCancelled
// gets; the local tree is always readable, so it cancels no listener.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
