// Stand-in for Google Play services' Task: a small working replacement, not the real library.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** The result of an asynchronous operation that has already ended, with or without an error. */
public class Task<T> {
    private final Exception exception;

    /**
     * Always complete; unlike the real Task, there is no getResult.
     */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** Why the task failed, or null. */
    public Exception getException() {
        return exception;
    }

    /** Calls the listener on the main looper; returns this task. */
    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
