package app.futures;

import app.futureutil.FutureResult;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future settled through its completer; listeners run on their executors once it is done, cancelled included.
 */
public class CallbackToFuture<T> extends CompletableFuture<T> implements FutureResult {

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Runs on success, failure or cancellation alike; if the future is already done, the
        // listener is handed over at once.
        whenComplete((value, error) -> executor.execute(listener));
    }

    public interface CompleterCallback {
        Object attachCompleter(CompleterRef completer) throws Exception;
    }

    /**
     * The side that ends its future, which is the completer itself: with a value, a failure, or cancelled by
     * whoever waits on it.
     */
    public static class Completer extends CallbackToFuture<Object> {
        public boolean set(Object value) {
            // Returns false when the future was already done; the first outcome stays.
            return complete(value);
        }

        public boolean fail(Throwable error) {
            return completeExceptionally(error);
        }
    }

    /** A completer handed to a callback before anyone holds its future. */
    public static class CompleterRef extends Completer {
    }
}
