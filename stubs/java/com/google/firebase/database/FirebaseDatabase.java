/*
 * Replaces the Firebase Realtime Database, which is not served here, with a database held in this
 * process: a tree of values addressed by slash paths, with listeners told of every change at their
 * path or below it until they are removed. ".info/connected" is true, since the replacement is
 * always online, and the removals registered through onDisconnect wait for a disconnection that one
 * process never sees.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    final List<String> removalsOnDisconnect = new ArrayList<>();

    private FirebaseDatabase() {
        put(".info/connected", true);
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private synchronized void put(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
    }

    void set(String path, Object value) {
        put(path, value);
        List<Object[]> told;
        synchronized (this) {
            told = new ArrayList<>(listeners);
        }
        for (Object[] entry : told) {
            String at = (String) entry[0];
            if (path.equals(at) || path.startsWith(at + "/") || at.startsWith(path + "/")) {
                ((ValueEventListener) entry[1]).onDataChange(new DataSnapshot(get(at)));
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        synchronized (this) {
            listeners.add(new Object[] {path, listener});
        }
        listener.onDataChange(new DataSnapshot(get(path)));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.removeIf(entry -> entry[0].equals(path) && entry[1] == listener);
    }
}
