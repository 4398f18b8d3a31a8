package app.analytics;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The measurement worker's queue: posted work runs in order when it is flushed, on the flushing
 * thread, which is the worker while it runs.
 */
public class Scheduler {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile Thread worker;

    public void post(Runnable work) {
        queue.add(work);
    }

    /** Runs all posted work, and what that work posts. */
    public void flush() {
        Thread previous = worker;
        worker = Thread.currentThread();
        try {
            for (Runnable work = queue.poll(); work != null; work = queue.poll()) {
                work.run();
            }
        } finally {
            worker = previous;
        }
    }

    public boolean isWorkerThread() {
        return Thread.currentThread() == worker;
    }
}
