package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import listenable.FutureResult;

/** A future that is set once, with a value, a failure or a cancellation. */
public class ListenableResult extends CompletableFuture<Object> implements FutureResult {
    public boolean set(Object result) {
        return complete(result);
    }

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }

    public static final class Unset extends ListenableResult {
        public static final ListenableResult VALUE = new Unset();

        private Unset() {
            set(null);
        }
    }
}
