/*
 * Relays analytics events to a remote listener that is held together with the measurement service
 * that owns the logger. A failed remote call is not rethrown. It is logged as an error when the
 * service's app context is set and dropped otherwise.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzde;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder implements EventListener {
    public final zzde listener;

    public final AppMeasurementDynamiteService service;

    public EventForwarder(AppMeasurementDynamiteService service, zzde listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String name, String origin, Bundle params, long timestamp) {
        try {
            this.listener.zzf(name, origin, params, timestamp);
        } catch (RemoteException e) {
            AppContext appContext = this.service.a;
            if (appContext != null) {
                LoggerService loggerService = appContext.logger;
                // The logger has to pass the initialization check before its error channel is
                // used.
                AppContext.checkInitialized(loggerService);
                loggerService.error.logOne(e, "Event listener threw exception");
            }
        }
    }

}
