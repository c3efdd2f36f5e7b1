// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks, stand-in with Firebase): the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
