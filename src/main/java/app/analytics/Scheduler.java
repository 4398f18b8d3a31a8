package app.analytics;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The measurement worker's queue: posted work runs in order when it is flushed.
 */
public class Scheduler {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public void post(Runnable work) {
        queue.add(work);
    }

    /** Runs all posted work, and what that work posts. */
    public void flush() {
        for (Runnable work = queue.poll(); work != null; work = queue.poll()) {
            work.run();
        }
    }
}
