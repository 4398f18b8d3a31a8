package loading;

/** Listens to a media source's loads. */
public interface Scheduler {
    /**
     * Does nothing by default, so listeners override only what they need.
     */
    default void deliver(tasks.TaskResult result) {
    }

    default void report(reports.Report report) {
    }

    final class Dispatcher {
    }
}
