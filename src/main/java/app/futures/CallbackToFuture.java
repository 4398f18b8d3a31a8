package app.futures;

import app.futureutil.FutureResult;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future completed from a callback: the callback is given the completer and keeps it until the result is there.
 */
public final class CallbackToFuture {
    private CallbackToFuture() {
    }

    public interface CompleterCallback {
        Object attachCompleter(CompleterRef completer) throws Exception;
    }

    /** The completer, which is also the future it completes. */
    public static class CompleterRef extends CompletableFuture<Object> implements FutureResult {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenCompleteAsync((value, error) -> listener.run(), executor);
        }
    }
}
