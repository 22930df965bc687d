// Stand-in for Google Play services' OnCompleteListener: a small working replacement, not the real library.
package com.google.android.gms.tasks;

/** Called when a Task completes. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
