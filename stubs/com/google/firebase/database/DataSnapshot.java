package com.google.firebase.database;

/**
 * Part of the in-memory replacement of the Firebase Realtime Database (see FirebaseDatabase): a
 * node's name and its value when it was read.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value as that type, or null when the node is missing or holds another type. */
    public <T> T getValue(Class<T> valueType) {
        // Another type gives null here; Firebase throws.
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
