package com.google.firebase.database;

/**
 * Part of the in-memory replacement of the Firebase Realtime Database (see FirebaseDatabase).
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
