package app.analytics;

/**
 * The measurement app's shared parts: its logger and its scheduler.
 */
public class AppContext {
    public final LoggerService logger;
    public final Scheduler scheduler;

    public AppContext(LoggerService logger, Scheduler scheduler) {
        this.logger = logger;
        this.scheduler = scheduler;
    }

    /** Throws when a part of the app has not been created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
