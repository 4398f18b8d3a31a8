package app.analytics;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

/**
 * The measurement worker's queue: posted work runs in order on its worker, a daemon thread that
 * flushes it once work is posted; the flushing thread is the worker while it runs.
 */
public class Scheduler {
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Semaphore posted = new Semaphore(0);
    private volatile Thread worker;

    public Scheduler() {
        Thread thread = new Thread(() -> {
            while (true) {
                // One permit per post, but a flush may already have run that work, so the queue
                // can be empty here.
                posted.acquireUninterruptibly();
                flush();
            }
        }, "Measurement Worker");
        // A daemon thread never keeps the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    public void post(Runnable work) {
        queue.add(work);
        posted.release();
    }

    /** Runs all posted work, and what that work posts; one flush at a time. */
    public synchronized void flush() {
        // Saves the previous worker so that a nested flush from posted work restores it when done.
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
