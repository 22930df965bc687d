// Stand-in for Google Play services' Task: a small working replacement, not the real library.
package com.google.android.gms.tasks;

/** The result of an asynchronous operation. */
public abstract class Task<T> {

    public abstract boolean isSuccessful();

    /** Why the task failed, or null. */
    public abstract Exception getException();

    /** Calls the listener once the task is complete; returns this task. */
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
