package k7;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The client's work queue: its executor (a), which also runs work after a delay (b). */
public class c_2 {
    public final ScheduledExecutorService a;

    public c_2(ScheduledExecutorService a) {
        this.a = a;
    }

    public ScheduledFuture<?> b(c_3 timerId, long delayMs, Runnable task) {
        // The delay is in milliseconds; cancelling the returned future stops the task if it has
        // not started.
        return a.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    /** What delayed work is for. */
    public enum c_3 {
        GARBAGE_COLLECTION
    }
}
