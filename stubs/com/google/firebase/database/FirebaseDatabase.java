// Stand-in for Firebase Realtime Database: an in-process tree of values, no server.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * Paths are split on "/" with no normalising, so "/a/b" yields an empty first key and reaches
     * a different node from "a/b", whereas Firebase ignores a leading slash.
     */
    synchronized Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) node.put(keys[i], child = new HashMap<String, Object>());
            node = (Map<String, Object>) child;
        }
        // Whole numbers come back as Long, as from the real database.
        boolean whole = value instanceof Integer || value instanceof Short || value instanceof Byte;
        node.put(keys[keys.length - 1], whole ? Long.valueOf(((Number) value).longValue()) : value);
    }
}
