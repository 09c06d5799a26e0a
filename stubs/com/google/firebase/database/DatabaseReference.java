// Stand-in for the Firebase Realtime Database SDK (not served here): a path in the local tree
// (LocalDatabase) with its writes.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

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

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i--] = 0;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        } else {
            lastPushTime = now;
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        }
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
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

    /** Writes each value at its path below this one, in one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            nodes.put(child(e.getKey()).path, LocalDatabase.toNode(Mapper.serialize(e.getValue())));
        }
        return write(nodes, null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private Task<Void> write(Map<List<String>, Object> nodes, final CompletionListener listener) {
        LocalDatabase.write(nodes);
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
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
