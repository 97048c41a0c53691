package com.google.firebase.storage;

/** Replacement for Firebase Storage's progress listener. */
public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
