package app.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future settled through its completer; listeners run on their executors once it is done, cancelled included.
 */
public class CallbackToFuture<T> extends CompletableFuture<T> {
    public final Completer completer = new Completer(this);

    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }

    /**
     * The side that ends its future: with a value, a failure, or cancelled by whoever waits on it.
     */
    public static final class Completer {
        final CallbackToFuture<Object> future;

        @SuppressWarnings("unchecked")
        Completer(CallbackToFuture<?> future) {
            this.future = (CallbackToFuture<Object>) future;
        }

        public boolean fail(Throwable error) {
            return future.completeExceptionally(error);
        }

        public void addListener(Runnable listener, Executor executor) {
            future.addListener(listener, executor);
        }
    }
}
