package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for a Firebase Storage upload: it tells the progress listeners, then the success
 * listeners, or the failure listeners when the file can't be read or written.
 */
public class UploadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    void upload(Uri uri, File file) {
        try {
            // The app's ContentResolver opens what the user picked; the application is the one
            // Android (or Robolectric) runs.
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            long bytes;
            try (InputStream in = application.getContentResolver().openInputStream(uri)) {
                file.getParentFile().mkdirs();
                // An existing target makes Files.copy fail here, while Firebase overwrites the
                // object.
                bytes = Files.copy(in, file.toPath());
            }
            TaskSnapshot snapshot = new TaskSnapshot(bytes, bytes);
            // Progress is told once, after the whole copy, while Firebase reports it repeatedly as
            // bytes go up.
            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
            source.setResult(snapshot);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
