package executors;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** A one-thread executor for delayed work, such as timeouts. */
public class TaskExecutor extends ScheduledThreadPoolExecutor {
    public TaskExecutor() {
        // One core thread, so scheduled tasks run one at a time.
        super(1);
    }
}
