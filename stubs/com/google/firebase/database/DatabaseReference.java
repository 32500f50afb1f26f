package com.google.firebase.database;

/**
 * Part of the in-memory replacement of the Firebase Realtime Database (see FirebaseDatabase): the
 * place of one node.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Writes the node, as the owner does from the database's console; null removes it. */
    public void setValue(Object value) {
        // Listeners run inside this call; Firebase calls back later.
        database.write(path, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
