package app.analytics;

import android.content.Context;
import app.config.HostConfig;
import app.time.Clock;

/**
 * The measurement app's shared parts: its logger and its scheduler, and, once started from its
 * settings, its context, config, clock and components.
 */
public class AppContext {
    public final LoggerService logger;
    public final Scheduler scheduler;
    public Context context;
    public HostConfig config;
    public Clock clock;
    public boolean enabled;
    public boolean started;
    public WebViewClientHost preferences;
    public EventBundler eventBundler;
    public EventManager eventManager;
    public RemoteServiceClient remoteClient;

    /**
     * This constructor leaves started false and every part but logger and scheduler null.
     */
    public AppContext(LoggerService logger, Scheduler scheduler) {
        this.logger = logger;
        this.scheduler = scheduler;
    }

    /** Starts measurement from its settings: every component is made, then the app counts as started. */
    public AppContext(AnalyticsSettings settings) {
        // Components are built after context, enabled, config and clock are set, so their
        // constructors may read those.
        this(new LoggerService(), new Scheduler());
        context = settings.appContext;
        enabled = settings.measurementEnabled;
        config = new HostConfig();
        clock = new Clock();
        preferences = new WebViewClientHost(this);
        eventBundler = new EventBundler(this);
        eventManager = new EventManager(this);
        remoteClient = new RemoteServiceClient(this);
        // Set last: a component calling checkInitialized while being built here would still find
        // it false.
        started = true;
    }

    /** Throws when a part of the app has not been created. */
    public static void checkInitialized(Object component) {
        // Only checks for null; it says nothing of whether the app has started.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RemoteServiceClient getRemoteClient() {
        return remoteClient;
    }
}
