// Stand-in for Play services' Task: a result or failure that arrives once, with listeners and continuations.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class Task<T> {
    private static final Executor DIRECT = Runnable::run;

    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    boolean finish(T value, Exception failure) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        done.countDown();
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    void await() throws InterruptedException {
        done.await();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Wraps the failure in a plain RuntimeException here, whereas Play services throws its
            // RuntimeExecutionException, a subclass that callers may catch by type.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized <X extends Throwable> T getResult(Class<X> thrown) throws X {
        if (thrown.isInstance(exception)) {
            throw thrown.cast(exception);
        }
        return getResult();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs the listener directly, either on the thread that completes the task or at once if
        // it is already complete, whereas Play services calls it on the main thread.
        return addOnCompleteListener(DIRECT, listener);
    }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(executor, task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        // The continuation likewise runs directly rather than on the main thread.
        addOnCompleteListener(task -> {
            try {
                continuation.then(task).addOnCompleteListener(after -> {
                    if (after.isSuccessful()) {
                        next.setResult(after.getResult());
                    } else {
                        next.setException(after.getException());
                    }
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
