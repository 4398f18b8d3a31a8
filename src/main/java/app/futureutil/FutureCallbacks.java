/*
 * Reads a finished future's result inside a runnable and routes it to exactly one callback method,
 * on whatever executor runs the runnable.
 */
package app.futureutil;

import java.util.concurrent.ExecutionException;

/**
 * Hands the outcome of a finished future to a callback: its value, or the cause of its failure.
 */
public final class FutureCallbacks {
    private FutureCallbacks() {
    }

    public interface Callback<T> {
        void onSuccess(T value);

        void onFailure(Throwable error);
    }

    public static final class CallbackRunnable<T> implements Runnable {
        private final FutureResult future;
        private final Callback<T> callback;

        public CallbackRunnable(FutureResult future, Callback<T> callback) {
            this.future = future;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            T value;
            try {
                value = (T) future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (InterruptedException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            // Called outside the try, so an exception thrown by onSuccess is not reported as
            // onFailure.
            callback.onSuccess(value);
        }
    }
}
