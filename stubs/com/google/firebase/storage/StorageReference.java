package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Replacement for a Firebase Storage location: a file below the storage's folder. */
public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /**
     * Copies the file's bytes here. The copy starts on the main looper, after the caller has added
     * its listeners.
     */
    public UploadTask putFile(final Uri uri) {
        final UploadTask task = new UploadTask();
        // Here the copy itself runs on the main thread; Firebase uploads in the background.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.upload(uri, file);
            }
        });
        return task;
    }
}
