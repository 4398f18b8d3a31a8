package app.analytics;

import android.content.Context;
import app.config.HostConfig;
import app.time.Clock;

/**
 * What a measurement component reaches through its host.
 */
public interface ServiceHost {
    HostConfig getConfig();

    LoggerService getLogger();

    Context getContext();

    Clock getClock();

    /**
     * Work posted here runs in order on one worker thread.
     */
    Scheduler getScheduler();

    /** Readies the host before scheduled work runs; a host with nothing to ready does nothing. */
    default void ensureReady() {
    }
}
