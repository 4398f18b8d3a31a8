/*
 * Most calls go through onWorker, which wraps the job in a FutureTask that first puts the calling
 * app, when given, into the coordinator's apps under its id and then runs the job. The caller
 * blocks in get until the worker has run it, and a failing job comes back as a RemoteException.
 * Conditional properties are filtered from the coordinator's list; other calls hand work to
 * callables or answer with empty lists.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The measurement service's side of the client binding: calls go to its coordinator, whose worker
 * runs them; the apps they carry become known to it.
 */
public final class ClientOwner implements RemoteService {
    public final ServiceCoordinator coordinator;

    public ClientOwner(ServiceCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    /** Runs the job on the coordinator's worker, at once when called there, and answers with its result. */
    private Object onWorker(AppInfo app, Callable job) throws RemoteException {
        // Recording the app inside the task keeps it on the worker, just before the job it belongs
        // to.
        FutureTask task = new FutureTask(() -> {
            if (app != null) {
                coordinator.apps.put(app.appId, app);
            }
            return job.call();
        });
        Scheduler scheduler = coordinator.getScheduler();
        // On the worker the task runs inline, so get returns at once rather than waiting on a task
        // queued behind the current one.
        if (scheduler.isWorkerThread()) {
            task.run();
        } else {
            scheduler.post(task);
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            // Only the cause's message crosses back; its type and stack trace are dropped.
            throw new RemoteException(e.getCause().getMessage());
        } catch (InterruptedException e) {
            throw new RemoteException(e.toString());
        }
    }

    @Override
    public List<ConditionalProperty> getConditionalProperties(String name, String origin, AppInfo app) throws RemoteException {
        return (List<ConditionalProperty>) onWorker(app, () -> {
            List<ConditionalProperty> found = new ArrayList<>();
            for (ConditionalProperty property : coordinator.properties) {
                // All three must match: app id, user property name and origin; when none match,
                // the list is empty.
                if (property.appId.equals(app.appId) && property.userProperty.name.equals(name) && property.origin.equals(origin)) {
                    found.add(property);
                }
            }
            return found;
        });
    }

    @Override
    public void requestTriggerUris(AppInfo app, Bundle options, TriggerUriCallback callback) throws RemoteException {
        callback.onTriggerUris((List<String>) onWorker(app, new MultiTaskCallable(this, app, options)));
    }

    @Override
    public byte[] bundleEvent(EventParcel event, String name) throws RemoteException {
        // The app is null, so nothing is recorded for this call.
        return (byte[]) onWorker(null, new UnexpectedCallCallable(this, event, name));
    }

    @Override
    public List<UserAttribute> getUserProperties(String name, String origin, boolean includeInternal, AppInfo app) throws RemoteException {
        return (List<UserAttribute>) onWorker(app, ArrayList::new);
    }

    @Override
    public List<UserAttribute> getUserPropertiesForApp(String appId, String name, String origin, boolean includeInternal) {
        // Runs on the caller's thread, not the worker, and records no app.
        return new ArrayList<>();
    }

    @Override
    public void setConditionalProperty(ConditionalProperty property, AppInfo app) throws RemoteException {
        onWorker(app, Executors.callable(new DeferredTask(1, this, property)));
    }

    @Override
    public void updateConsent(AppInfo app) throws RemoteException {
        // The job does nothing, but the app is still recorded and the caller waits for the worker.
        onWorker(app, () -> null);
    }

    @Override
    public void updateSession(SessionTarget session, AppInfo app) throws RemoteException {
        onWorker(app, () -> null);
    }
}
