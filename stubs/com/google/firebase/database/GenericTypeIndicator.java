// Stand-in for the Firebase Realtime Database SDK (not served here): carries a generic type for
// DataSnapshot.getValue; subclassed anonymously by callers.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
