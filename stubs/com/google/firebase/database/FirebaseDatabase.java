package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small working in-memory replacement of the Firebase Realtime Database, whose SDK no registry
 * here serves. One instance holds the value of each node by its path; a listener gets the node's
 * snapshot when it is added and again after each write to that node, until it is removed.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized void write(String path, Object value) {
        values.put(path, value);
        DataSnapshot snapshot = snapshot(path);
        for (ValueEventListener listener : listenersOf(path)) {
            listener.onDataChange(snapshot);
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listenersOf(path).add(listener);
        // Called back inside the add; Firebase calls back later, on the main thread.
        listener.onDataChange(snapshot(path));
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listenersOf(path).remove(listener);
    }

    private List<ValueEventListener> listenersOf(String path) {
        if (!listeners.containsKey(path)) {
            listeners.put(path, new ArrayList<ValueEventListener>());
        }
        return listeners.get(path);
    }

    private DataSnapshot snapshot(String path) {
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), values.get(path));
    }
}
