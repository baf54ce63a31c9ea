/*
 * Replaces the Firebase Realtime Database, which is not served here: a place in the in-process
 * tree that FirebaseDatabase holds.
 */
package com.google.firebase.database;

import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushes = new AtomicLong();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A child under a new key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        String key = String.format("-%011x%06d", System.currentTimeMillis(), pushes.incrementAndGet());
        return new DatabaseReference(database, path + "/" + key);
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    public void removeValue() {
        database.set(path, null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
