package com.google.firebase.storage;

import java.io.File;

/**
 * Replacement for Firebase Storage (not served here): files are stored under the folder that the
 * system property firebase.storage.dir names, by default firebase-storage in the temporary folder.
 */
public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** The root of the storage. */
    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }
}
