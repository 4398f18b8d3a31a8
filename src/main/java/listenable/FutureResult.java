package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that also runs listeners, each on its executor, once it is done. */
public interface FutureResult extends Future<Object> {
    /**
     * Each listener runs on the executor given with it.
     */
    void addListener(Runnable listener, Executor executor);
}
