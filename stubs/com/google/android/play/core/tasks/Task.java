// Stand-in for Play Core's com.google.android.play.core.tasks.Task: a result that arrives later.
// Success listeners are called on the main thread.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
