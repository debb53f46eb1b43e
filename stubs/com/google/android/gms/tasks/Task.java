// Stand-in for Google Play services' com.google.android.gms.tasks.Task: a result that arrives later.
// Success listeners are called on the main thread.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /**
     * Failure and completion listeners are absent here.
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
