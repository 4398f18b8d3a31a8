/*
 * One Runnable type carries several unrelated jobs, picked by mode, using four untyped fields
 * whose meaning depends on the mode. Modes 0 and 2 together bundle an event. Mode 0 checks service
 * availability and then hands a mode 2 task to the remote client, which calls the service and
 * passes the resulting bytes to the listener. Mode 1 asks the service for trigger URIs while
 * holding the lock of a shared AtomicReference. Mode 3 loads a rewarded ad, and any other mode
 * loads a rewarded interstitial ad.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.admanager.ManagerAdRequest;
import app.ads.BaseAdRequest;
import app.ads.LoadCallback;
import app.availability.ServiceAvailability;
import app.rewarded.RewardedLoadCallback;
import app.rewardedinterstitial.RewardedInterstitialLoadCallback;

import com.google.android.gms.internal.ads.zzbuh;
import com.google.android.gms.internal.ads.zzbwy;
import com.google.android.gms.internal.ads.zzbxj;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {

    /**
     * Set by the constructor: the three typed constructors fix it at 0, 1 or 2, while the ad
     * constructor takes it from its caller.
     */
    public final int mode;
    public final Object callback;
    public final Object argument;
    /**
     * Holds the zzcy listener in modes 0 and 2, the client in mode 1 and the Context in the ad
     * modes; callback, argument and owner shift in the same way, so the casts in run must match
     * the constructor that was used.
     */
    public final Object target;
    public final Object owner;

    @Override
    public final void run() {
        // Mode 0 only checks availability on the calling thread and re-posts itself as mode 2. The
        // remote bundling call then runs through client.runOnService.
        switch (mode) {
            case 0: {
                RemoteServiceClient client = ((AppMeasurementDynamiteService) this.owner).a.getRemoteClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppContext appContext = (AppContext) client.target;
                EventBundler bundler = appContext.eventBundler;
                AppContext.checkInitialized(bundler);
                // Bundling needs Google Play services at or above this version.
                if (ServiceAvailability.instance.checkStatus(((AppContext) bundler.target).context, 12451000) != 0) {
                    LoggerService logger = appContext.logger;
                    AppContext.checkInitialized(logger);
                    logger.info.log("Not bundling data. Service unavailable or out of date");
                    EventBundler eventBundler = appContext.eventBundler;
                    AppContext.checkInitialized(eventBundler);
                    // The listener still gets an answer when bundling is refused: an empty,
                    // non-null array, unlike the null that mode 2 sends on failure.
                    eventBundler.sendBytes((zzcy) target, new byte[0]);
                    return;
                }
                // The new task stores the fields differently: callback becomes the event, argument
                // the name, target the listener and owner the client.
                client.runOnService(new DispatchTask(client, (EventParcel) callback, (String) argument, (zzcy) target));
                return;
            }
            case 1: {
                RemoteServiceClient client = (RemoteServiceClient) this.target;
                AtomicReference atomicReference = (AtomicReference) this.callback;
                AppInfo appInfo = (AppInfo) this.argument;
                Bundle bundle = (Bundle) this.owner;
                // The service call and the logging run while holding the reference's monitor,
                // which the notifyAll below requires.
                synchronized (atomicReference) {
                    try {
                        RemoteService service = client.service;
                        if (service != null) {
                            // TriggerUriCallback receives the same reference, so results land
                            // where the waiting side holds them.
                            service.requestTriggerUris(appInfo, bundle, new TriggerUriCallback(atomicReference));
                            client.markServiceUsed();
                        } else {
                            LoggerService logger = ((AppContext) client.target).logger;
                            AppContext.checkInitialized(logger);
                            logger.error.log("Failed to request trigger URIs; not connected to service");
                        }
                    } catch (RemoteException e) {
                        LoggerService logger = ((AppContext) client.target).logger;
                        AppContext.checkInitialized(logger);
                        logger.error.logOne(e, "Failed to request trigger URIs; remote exception");
                        // Wakes all threads waiting on the reference; only the exception path does
                        // this, while the null-service path just logs.
                        atomicReference.notifyAll();
                    }
                }
                return;
            }
            case 2: {
                zzcy listener = (zzcy) this.target;
                RemoteServiceClient client = (RemoteServiceClient) this.owner;
                // Stays null unless bundleEvent returns, so the finally block sends null to the
                // listener when the service is missing or throws.
                byte[] bundled = null;
                try {
                    RemoteService service = client.service;
                    if (service != null) {
                        bundled = service.bundleEvent((EventParcel) this.callback, (String) this.argument);
                        // Marked only after a successful call.
                        client.markServiceUsed();
                    } else {
                        LoggerService logger = ((AppContext) client.target).logger;
                        AppContext.checkInitialized(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    LoggerService logger = ((AppContext) client.target).logger;
                    AppContext.checkInitialized(logger);
                    logger.error.logOne(e, "Failed to send event to the service to bundle");
                } finally {
                    EventBundler eventBundler = ((AppContext) client.target).eventBundler;
                    AppContext.checkInitialized(eventBundler);
                    eventBundler.sendBytes(listener, bundled);
                }
                return;
            }
            case 3: {
                Context context = (Context) this.target;
                String adUnitId = (String) this.argument;
                BaseAdRequest request = (ManagerAdRequest) this.callback;
                RewardedLoadCallback loadCallback = (RewardedLoadCallback) this.owner;
                try {
                    // The request's payload is passed on; an IllegalStateException from the load
                    // is reported under the tag below instead of escaping run.
                    new zzbwy(context, adUnitId).zzb(request.payload, loadCallback);
                    return;
                } catch (IllegalStateException e) {
                    zzbuh.zza(context).zzh(e, "RewardedAd.loadAdManager");
                    return;
                }
            }
            // Reached for every mode above 3 and for negative modes, so the ad constructor with
            // any such mode loads a rewarded interstitial ad.
            default: {
                Context context = (Context) this.target;
                String adUnitId = (String) this.argument;
                BaseAdRequest request = (ManagerAdRequest) this.callback;
                RewardedInterstitialLoadCallback loadCallback = (RewardedInterstitialLoadCallback) this.owner;
                try {
                    new zzbxj(context, adUnitId).zza(request.payload, loadCallback);
                    return;
                } catch (IllegalStateException e) {
                    zzbuh.zza(context).zzh(e, "RewardedInterstitialAdManager.load");
                    return;
                }
            }
        }
    }

    /**
     * The casts in run need loadCallback to be a RewardedLoadCallback when mode is 3, and a
     * RewardedInterstitialLoadCallback for larger or negative modes. Modes 0 to 2 expect other
     * field types and come from the other constructors.
     */
    public DispatchTask(Context context, String adUnitId, ManagerAdRequest request, LoadCallback loadCallback, int mode) {
        this.mode = mode;
        this.target = context;
        this.argument = adUnitId;
        this.callback = request;
        this.owner = loadCallback;
    }

    /**
     * Builds the mode 0 entry point, which runs the availability check before any remote call.
     */
    public DispatchTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcy listener, EventParcel eventParcel, String name) {
        this.mode = 0;
        this.target = listener;
        this.callback = eventParcel;
        this.argument = name;
        this.owner = appMeasurementDynamiteService;
    }

    public DispatchTask(RemoteServiceClient client, AtomicReference atomicReference, AppInfo appInfo, Bundle bundle) {
        this.mode = 1;
        this.target = client;
        this.callback = atomicReference;
        this.argument = appInfo;
        this.owner = bundle;
    }

    /**
     * Builds the mode 2 task that mode 0 posts; note the client goes in owner, not target.
     */
    public DispatchTask(RemoteServiceClient client, EventParcel eventParcel, String name, zzcy listener) {
        this.mode = 2;
        this.callback = eventParcel;
        this.argument = name;
        this.target = listener;
        this.owner = client;
    }
}
