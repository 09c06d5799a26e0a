// Stand-in for Firebase App Indexing (not served here; the device's search index): records the
// actions that are going on; end() closes one.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> ongoing = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> start(Action action) {
        ongoing.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        for (int i = 0; i < ongoing.size(); i++) {
            Action a = ongoing.get(i);
            if (a.type.equals(action.type) && a.url.equals(action.url)) {
                ongoing.remove(i);
                break;
            }
        }
        return Tasks.forResult(null);
    }
}
