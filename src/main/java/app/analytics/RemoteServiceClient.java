package app.analytics;

import android.os.RemoteException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

/**
 * The client's link to the remote measurement service: work for the service runs at once while
 * connected and waits in a queue until then; a minute unused drops the connection.
 */
public class RemoteServiceClient extends AnalyticsComponent {
    public RemoteService service;
    public ExecutorService executor;
    private final Queue<Runnable> queued = new ArrayDeque<>();
    /**
     * Fires a minute after the last markServiceUsed and drops the service, so later work queues
     * instead of running.
     */
    private final DelayedTask idleTimer = new DelayedTask(this) {
        @Override
        public void execute() {
            RemoteServiceClient.this.service = null;
        }
    };

    public RemoteServiceClient(AppContext context) {
        super(context);
    }

    public boolean isConnected() {
        return service != null;
    }

    /** Ready: connected, so an update goes to the service at once. */
    public boolean isRemoteReady() {
        return isConnected();
    }

    /** Available: measurement is on, so the service may be bound and queued work sent. */
    public boolean isRemoteAvailable() {
        return ((AppContext) target).isEnabled();
    }

    /**
     * While disconnected, work waits in order. It runs only when runQueuedTasks is called.
     */
    public void runOnService(Runnable task) {
        if (isConnected()) {
            task.run();
        } else {
            queued.add(task);
        }
    }

    public void runQueuedTasks() {
        // Polls until empty, so work queued by a running task also runs in this pass.
        for (Runnable task = queued.poll(); task != null; task = queued.poll()) {
            task.run();
        }
    }

    /** Restarts the idle timer after the service was used. */
    public void markServiceUsed() {
        idleTimer.schedule(60000L);
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo(getContext().getPackageName());
    }

    public void setConditionalProperty(ConditionalProperty property) {
        AppInfo app = buildAppInfo(true);
        // The app info is built now, on the caller's thread, not when queued work finally runs.
        runOnService(() -> {
            try {
                service.setConditionalProperty(property, app);
            } catch (RemoteException e) {
                getLogger().error.logOne(e, "Failed to send conditional user property to service");
            }
        });
    }
}
