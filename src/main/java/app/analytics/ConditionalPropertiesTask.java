/*
 * Fetches conditional properties for a name and origin from the remote service and hands them to
 * callback as a list of bundles. The finally block always delivers a list, so the callback always
 * hears back. On success it gets the converted results. When no service is connected or the remote
 * call throws, it gets an empty list, and the failure is logged.
 */
package app.analytics;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcy;

import java.util.ArrayList;

public final class ConditionalPropertiesTask implements Runnable {

    public final String name;
    public final String origin;
    public final AppInfo filter;
    public final zzcy callback;
    public final RemoteServiceClient host;

    @Override
    public final void run() {
        AppContext appContext = (AppContext) host.target;
        // Starts empty so that both failure paths send an empty list rather than null.
        ArrayList arrayList = new ArrayList();
        try {
            RemoteService remoteService = host.service;
            if (remoteService == null) {
                LoggerService logger = appContext.logger;
                AppContext.checkInitialized(logger);
                logger.error.logTwo(name, "Failed to get conditional properties; not connected to service", origin);
            } else {
                arrayList = EventBundler.toBundleList(remoteService.getConditionalProperties(name, origin, filter));
                // Reached only after the remote call has returned without throwing.
                host.markServiceUsed();
            }
        } catch (RemoteException e) {
            LoggerService logger2 = appContext.logger;
            AppContext.checkInitialized(logger2);
            logger2.error.logThree(name, origin, e, "Failed to get conditional properties; remote exception");
        } finally {
            EventBundler eventBundler = appContext.eventBundler;
            AppContext.checkInitialized(eventBundler);
            eventBundler.sendList(callback, arrayList);
        }
    }

    public ConditionalPropertiesTask(RemoteServiceClient host, String name, String origin, AppInfo filter, zzcy callback) {
        this.name = name;
        this.origin = origin;
        this.filter = filter;
        this.callback = callback;
        this.host = host;
    }
}
