package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs its tasks one at a time, in order, on one thread; once shut down, it rejects new tasks. */
public final class SerialExecutor extends ThreadPoolExecutor {
    public SerialExecutor() {
        // One thread, no keep-alive and an unbounded queue, so tasks run one by one in submission
        // order.
        super(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
