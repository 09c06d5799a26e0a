// Stand-in for the Firebase Realtime Database SDK (not served here): a view of the local tree at a
// path, ordered by key or by a child's value, optionally limited to its last children.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Unlike the SDK's Query, this one filters the local tree in memory. Calling orderByChild or
 * orderByKey when an order is already set, or limitToLast when a limit is already set, silently
 * replaces the earlier choice here, where the SDK throws IllegalArgumentException.
 */
public class Query {
    final List<String> path;
    final String orderChild;
    final int limit;

    Query(List<String> path, String orderChild, int limit) {
        this.path = path;
        this.orderChild = orderChild;
        this.limit = limit;
    }

    public Query orderByChild(String childPath) {
        return new Query(path, childPath, limit);
    }

    public Query orderByKey() {
        return new Query(path, null, limit);
    }

    public Query limitToLast(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(path, orderChild, n);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalDatabase.register(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalDatabase.register(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        LocalDatabase.register(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LocalDatabase.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        LocalDatabase.unregister(this, listener);
    }

    /** The local tree is always complete, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    /** The children of node in this query's order, limited as asked. */
    @SuppressWarnings("unchecked")
    List<Map.Entry<String, Object>> view(Object node) {
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        if (node instanceof Map) {
            children.addAll(((Map<String, Object>) node).entrySet());
        }
        if (orderChild != null) {
            final List<String> childPath = LocalDatabase.segments(orderChild);
            Collections.sort(children, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    int c = compareValues(LocalDatabase.getAt(a.getValue(), childPath), LocalDatabase.getAt(b.getValue(), childPath));
                    return c != 0 ? c : LocalDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
                }
            });
        }
        if (limit > 0 && children.size() > limit) {
            children = new ArrayList<>(children.subList(children.size() - limit, children.size()));
        }
        return children;
    }

    /** null, then false, true, then numbers, then strings, then objects. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return ra - rb;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        return v instanceof String ? 3 : 4;
    }
}
