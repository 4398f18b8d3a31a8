package app.analytics;

/**
 * Runs the measurement job service's work; its client is the job service.
 */
public final class JobServiceHelper {
    /**
     * Held as a plain Object, so nothing here checks its type.
     */
    public final Object client;

    public JobServiceHelper(Object client) {
        this.client = client;
    }
}
