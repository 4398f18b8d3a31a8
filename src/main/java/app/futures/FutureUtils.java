package app.futures;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;

/**
 * Hands how a future ended on: to a callback on an executor, or to a completer.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static void addCallback(CompletionStage<?> future, ResultCallback callback, Executor executor) {
        // The outcome is handed to the executor; which thread runs it is the executor's choice.
        future.whenComplete((value, error) -> executor.execute(() -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(error);
            }
        }));
    }

    /** A future that ends as the source ends, and whose cancelling leaves the source alone. */
    public static CallbackToFuture.Completer wrap(CompletionStage<?> source) {
        // A separate completer, so cancelling it does not reach the source.
        CallbackToFuture.Completer future = new CallbackToFuture.Completer();
        propagate(source, future);
        return future;
    }

    /** Ends the completer's future as the source ends: its value, failure or cancellation. */
    public static void propagate(CompletionStage<?> source, CallbackToFuture.Completer completer) {
        // A cancelled source arrives here as an error, so the completer fails with it rather than
        // staying open.
        source.whenComplete((value, error) -> {
            if (error == null) {
                completer.set(value);
            } else {
                completer.fail(error);
            }
        });
    }
}
