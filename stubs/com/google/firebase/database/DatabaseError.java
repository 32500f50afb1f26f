package com.google.firebase.database;

/**
 * Part of the in-memory replacement of the Firebase Realtime Database (see FirebaseDatabase). An
 * in-memory database refuses no read, so nothing makes one.
 */
public class DatabaseError {
}
