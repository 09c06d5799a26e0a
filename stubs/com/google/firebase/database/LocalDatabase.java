// Stand-in for the Firebase Realtime Database SDK (not served here): the one in-memory tree behind
// every database URL, seeded from the JSON files under stubs/data/database (the file a/b.json holds
// the subtree at a/b), with the listeners that are called on the main thread as the data changes.
// The seed folder is read relative to the working directory (the project root for the start command
// and for tests); -Dstandins.database.seed=DIR points elsewhere. Tests call LocalDatabase.reset().
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class LocalDatabase {
    static final Object LOCK = new Object();
    private static Object root;
    private static boolean loaded;
    private static final List<Registration> registrations = new ArrayList<>();

    private LocalDatabase() {
    }

    /** Drops every listener and puts the tree back to its seed. */
    public static void reset() {
        synchronized (LOCK) {
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
            root = null;
            loaded = false;
            ensureLoaded();
        }
    }

    // ---- keys and nodes: a node is null, a String, Long, Double, Boolean or a TreeMap in key order

    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a), ib = intKey(b);
            if (ia != null && ib != null) {
                return ia.equals(ib) ? a.compareTo(b) : ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || !key.matches("-?(0|[1-9][0-9]*)") || key.equals("-0")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        if (path == null) {
            return out;
        }
        for (String s : path.split("/")) {
            if (s.isEmpty()) {
                continue;
            }
            if (s.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(s);
        }
        return out;
    }

    /** Turns plain Java data (maps, lists, strings, numbers, booleans) into a node. */
    @SuppressWarnings("unchecked")
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = n.doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 9.0E15) {
                    return (long) d;
                }
                return d;
            }
            return n.longValue();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                String key = e.getKey();
                if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
                    throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                Object child = toNode(e.getValue());
                if (child != null) {
                    map.put(key, child);
                }
            }
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toNode(list.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            throw new DatabaseException("Unsupported value of type " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    /** What DataSnapshot.getValue() returns: maps, lists (for array-like keys), and leaves. */
    @SuppressWarnings("unchecked")
    static Object toValue(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        boolean array = true;
        for (String key : map.keySet()) {
            Integer i = intKey(key);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (array && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : map.entrySet()) {
                list.set(Integer.parseInt(e.getKey()), toValue(e.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), toValue(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object getAt(Object node, List<String> path) {
        for (String seg : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(seg);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        Object child = setAt(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    // ---- the tree

    private static void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            File dir = new File(System.getProperty("standins.database.seed", "stubs/data/database"));
            List<File> files = new ArrayList<>();
            collect(dir, files);
            // shallow files first, so that a deeper file overlays its part of a shallower one
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    int da = a.getPath().split("[/\\\\]").length, db = b.getPath().split("[/\\\\]").length;
                    return da != db ? da - db : a.getPath().compareTo(b.getPath());
                }
            });
            for (File f : files) {
                String rel = dir.toURI().relativize(f.toURI()).getPath();
                rel = rel.substring(0, rel.length() - ".json".length());
                try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                    root = setAt(root, segments(rel), 0, toNode(fromJson(JsonParser.parseReader(in))));
                } catch (Exception e) {
                    throw new DatabaseException("Cannot load seed file " + f, e);
                }
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().endsWith(".json")) {
                out.add(f);
            }
        }
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                map.put(c.getKey(), fromJson(c.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : e.getAsJsonArray()) {
                list.add(fromJson(c));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            return d.stripTrailingZeros().scale() <= 0 && d.abs().compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0
                    ? (Object) d.longValue() : (Object) d.doubleValue();
        }
        return p.getAsString();
    }

    static Object read(List<String> path) {
        synchronized (LOCK) {
            ensureLoaded();
            return getAt(root, path);
        }
    }

    /** Writes each node at its path, then tells the listeners what changed. */
    static void write(Map<List<String>, Object> nodes) {
        synchronized (LOCK) {
            ensureLoaded();
            for (Map.Entry<List<String>, Object> e : nodes.entrySet()) {
                root = setAt(root, e.getKey(), 0, e.getValue());
            }
            for (Registration r : new ArrayList<>(registrations)) {
                r.update();
            }
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- listeners

    static void register(Query query, Object listener, boolean once) {
        synchronized (LOCK) {
            ensureLoaded();
            Registration r = new Registration(query, listener, once);
            if (!once) {
                registrations.add(r);
            }
            r.update();
        }
    }

    static void unregister(Query query, Object listener) {
        synchronized (LOCK) {
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.listener == listener && r.query.path.equals(query.path)) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        boolean active = true;
        boolean started;
        Object lastNode;
        List<Map.Entry<String, Object>> lastChildren = new ArrayList<>();

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        /** Called under LOCK: compares the query's view with what was last delivered. */
        void update() {
            final List<Map.Entry<String, Object>> children = query.view(getAt(root, query.path));
            if (listener instanceof ValueEventListener) {
                Map<String, Object> limited = toMap(children);
                final Object node = query.limit == 0 ? getAt(root, query.path) : limited.isEmpty() ? null : limited;
                if (started && Objects.equals(node, lastNode)) {
                    return;
                }
                started = true;
                lastNode = node;
                final DataSnapshot snapshot = new DataSnapshot(query.getRef(), node, query);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            ((ValueEventListener) listener).onDataChange(snapshot);
                        }
                    }
                });
                return;
            }
            final ChildEventListener l = (ChildEventListener) listener;
            final List<Runnable> events = new ArrayList<>();
            Map<String, Object> before = toMap(lastChildren), after = toMap(children);
            for (final Map.Entry<String, Object> e : lastChildren) {
                if (!after.containsKey(e.getKey())) {
                    final DataSnapshot s = childSnapshot(e);
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            l.onChildRemoved(s);
                        }
                    });
                }
            }
            List<String> oldOrder = new ArrayList<>(), newOrder = new ArrayList<>();
            for (Map.Entry<String, Object> e : lastChildren) {
                if (after.containsKey(e.getKey())) {
                    oldOrder.add(e.getKey());
                }
            }
            for (Map.Entry<String, Object> e : children) {
                if (before.containsKey(e.getKey())) {
                    newOrder.add(e.getKey());
                }
            }
            String prev = null;
            for (final Map.Entry<String, Object> e : children) {
                final DataSnapshot s = childSnapshot(e);
                final String previous = prev;
                prev = e.getKey();
                if (!before.containsKey(e.getKey())) {
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            l.onChildAdded(s, previous);
                        }
                    });
                    continue;
                }
                if (Objects.equals(before.get(e.getKey()), e.getValue())) {
                    continue;
                }
                // only a changed child can change place among the children that stay
                int i = newOrder.indexOf(e.getKey()), j = oldOrder.indexOf(e.getKey());
                if (!(i == 0 ? j == 0 : j > 0 && oldOrder.get(j - 1).equals(newOrder.get(i - 1)))) {
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            l.onChildMoved(s, previous);
                        }
                    });
                }
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildChanged(s, previous);
                    }
                });
            }
            lastChildren = children;
            // Removals are queued first, but added, moved and changed events then follow child by
            // child in the new order. The real SDK fires all additions before any moves, and all
            // moves before any changes, for one update.
            for (final Runnable event : events) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            event.run();
                        }
                    }
                });
            }
        }

        private DataSnapshot childSnapshot(Map.Entry<String, Object> e) {
            return new DataSnapshot(query.getRef().child(e.getKey()), e.getValue(), null);
        }

        private static Map<String, Object> toMap(List<Map.Entry<String, Object>> entries) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, Object> e : entries) {
                map.put(e.getKey(), e.getValue());
            }
            return map;
        }
    }
}
