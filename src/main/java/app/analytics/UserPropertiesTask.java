/*
 * Fetches user properties for a name and origin from the remote service and publishes them through
 * a shared AtomicReference, which also serves as the lock and the wait signal. All of run happens
 * while holding that reference's monitor. It sets the result, or an empty list, and then notify in
 * the finally block wakes a thread waiting on the same reference.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {

    public final AtomicReference result;
    public final String name;
    public final String origin;
    public final AppInfo filter;
    public final boolean includeInternal;
    public final RemoteServiceClient host;

    @Override
    public final void run() {
        AtomicReference atomicReference = result;
        synchronized (atomicReference) {
            try {
                RemoteService remoteService = host.service;
                if (remoteService == null) {
                    LoggerService logger = ((AppContext) host.target).logger;
                    AppContext.checkInitialized(logger);
                    logger.error.logThree(null, name, origin, "(legacy) Failed to get user properties; not connected to service");
                    // Both failure paths store an empty list, so a woken waiter finds a list
                    // rather than the reference's earlier value.
                    atomicReference.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        atomicReference.set(remoteService.getUserProperties(name, origin, includeInternal, filter));
                    } else {
                        atomicReference.set(remoteService.getUserPropertiesForApp(null, name, origin, includeInternal));
                    }
                    // Only reached after one of the remote calls has returned without throwing.
                    host.markServiceUsed();
                }
            } catch (RemoteException e) {
                LoggerService logger2 = ((AppContext) host.target).logger;
                AppContext.checkInitialized(logger2);
                logger2.error.logThree(null, name, e, "(legacy) Failed to get user properties; remote exception");
                atomicReference.set(Collections.emptyList());
            } finally {
                // Wakes one waiting thread on every path, including failures; notify requires the
                // monitor, which the enclosing synchronized block holds.
                atomicReference.notify();
            }
        }
    }

    public UserPropertiesTask(RemoteServiceClient host, AtomicReference atomicReference, String name, String origin, AppInfo filter, boolean includeInternal) {
        this.result = atomicReference;
        this.name = name;
        this.origin = origin;
        this.filter = filter;
        this.includeInternal = includeInternal;
        this.host = host;
    }
}
