// Stand-in for the Firebase Realtime Database SDK (not served here): a path in the local tree
// (LocalDatabase) with its writes.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(LocalDatabase.segments(pathString));
        return new DatabaseReference(p);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        nodes.put(path, LocalDatabase.toNode(Mapper.serialize(value)));
        return write(nodes, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        nodes.put(path, LocalDatabase.toNode(Mapper.serialize(value)));
        write(nodes, listener);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private Task<Void> write(Map<List<String>, Object> nodes, final CompletionListener listener) {
        LocalDatabase.write(nodes);
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        // Completion is posted to the main looper right after the in-memory write, always with a
        // null error; the real SDK completes once the server acknowledges the write and can pass
        // an error, such as a denied permission.
        LocalDatabase.post(new Runnable() {
            @Override
            public void run() {
                done.setResult(null);
                if (listener != null) {
                    listener.onComplete(null, DatabaseReference.this);
                }
            }
        });
        return done.getTask();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "https://local-database/" + String.join("/", path);
    }
}
