package app.futureutil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A result still to come, with listeners run on their executor once it is there.
 */
public interface FutureResult {
    /**
     * Waits for the result; a failure comes out as ExecutionException.
     */
    Object get() throws InterruptedException, ExecutionException;

    void addListener(Runnable listener, Executor executor);
}
