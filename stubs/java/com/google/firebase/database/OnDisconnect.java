/*
 * Replaces the Firebase Realtime Database, which is not served here: records what is to happen
 * when the connection ends, which within one process it never does.
 */
package com.google.firebase.database;

public class OnDisconnect {
    private final FirebaseDatabase database;
    private final String path;

    OnDisconnect(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void removeValue() {
        synchronized (database) {
            database.removalsOnDisconnect.add(path);
        }
    }
}
