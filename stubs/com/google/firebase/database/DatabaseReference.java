package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Replacement for a Firebase Realtime Database location: a path below the database's folder. */
public class DatabaseReference {
    private final File path;

    DatabaseReference(File path) {
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(new File(path, child));
    }

    /** Stores the value here, as JSON in the file named after this location with ".json". */
    public Task<Void> setValue(Object value) {
        File file = new File(path.getParentFile(), path.getName() + ".json");
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Gson().toJson(value, writer);
            // The task is complete on return, unlike Firebase's, which completes once its server
            // has the value.
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
