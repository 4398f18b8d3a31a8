package app.analytics;

import android.content.Context;
import app.config.HostConfig;
import app.time.Clock;
import app.wrapper.SharedWrapper;

/**
 * A measurement component: a wrapper that holds the app context it works through, and hosts
 * what it schedules with that context's parts.
 */
public class AnalyticsComponent extends SharedWrapper {
    public AnalyticsComponent(AppContext context) {
        super(context);
    }

    private AppContext app() {
        // The cast holds while target is the AppContext passed to the constructor.
        return (AppContext) target;
    }

    /** Throws unless called on the measurement worker, the thread running the scheduler's work. */
    public void checkOnWorkerThread() {
        if (!app().scheduler.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Throws until the app context has started. */
    public void checkInitialized() {
        // Only AppContext's settings constructor sets started, so components over the other
        // constructor fail here unless it is set later.
        if (!app().started) {
            throw new IllegalStateException("Not initialized");
        }
    }

    @Override
    public HostConfig getConfig() {
        // Config, context and clock stay null unless the settings constructor set them.
        return app().config;
    }

    @Override
    public LoggerService getLogger() {
        return app().logger;
    }

    @Override
    public Context getContext() {
        return app().context;
    }

    @Override
    public Clock getClock() {
        return app().clock;
    }

    @Override
    public Scheduler getScheduler() {
        return app().scheduler;
    }
}
