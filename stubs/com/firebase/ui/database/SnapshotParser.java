// Stand-in for FirebaseUI's database module (its served builds need the unserved Firebase SDK):
// turns a child of the local database into the adapter's model.
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DataSnapshot snapshot);
}
