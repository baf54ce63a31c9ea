/*
 * Replaces the Firebase Realtime Database, which is not served here: the value found at a path.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value as stored; a primitive type such as boolean gets its boxed value. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) value;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
