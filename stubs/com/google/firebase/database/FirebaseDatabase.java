package com.google.firebase.database;

import java.io.File;

/**
 * Replacement for Firebase Realtime Database (not served here): values are stored as JSON files
 * under the folder that the system property firebase.database.dir names, by default
 * firebase-database in the temporary folder.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new File(System.getProperty("firebase.database.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-database").getPath())));
    }
}
