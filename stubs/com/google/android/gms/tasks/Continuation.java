// Stand-in for Play services' Continuation: what runs after a Task ends, on the ended task.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
