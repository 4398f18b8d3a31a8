/*
 * Packs many unrelated deferred actions into one Runnable. Each constructor stores an integer kind
 * plus two untyped references, and run() switches on the kind and casts payload and target to the
 * types that branch expects. The kind and the argument order chosen at construction must match
 * what run() casts, or the branch throws ClassCastException. Branches handle analytics timers,
 * conditional user properties, consent storage, remote-service connection, ad store and web work,
 * billing failure reports, worker constraint results and activity recreation.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import adinit.ContextInitializer;
import app.ads.runtime.AdsRuntime;
import adstore.StoreManager;
import adstore.StoreRequest;
import adstore.StoreTask;
import adweb.JsBridge;
import adweb.NativeAdLoader;
import billing.BillingConnection;
import app.billing.BillingMessages;
import app.billing.BillingTranslator;
import billingbridge.ResultSink;
import browser.SessionCallbacks;
import app.callbacks.MultiCallback;
import plugin.channel.ChannelDispatcher;
import compat.RecreateHelper;
import listenable.FutureResult;
import interceptor.InterceptorProxy;
import rpc.Event;
import support.CallbackScope;
import tasks.TaskRunnable;
import threading.ThreadUtil;
import transport.ConnectionListener;
import transport.ConnectionManager;
import transport.StreamListener;

import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzgch;
import com.google.android.gms.internal.ads.zzgcs;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

// Runs one of several deferred actions, selected by kind.
public final class DeferredTask implements Runnable {

    /**
     * Selects the branch of run(); values 0 to 16 have their own cases, and any other value
     * reaches the default case.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Takes the target before the payload; the four-argument overload takes them the other way
     * round.
     */
    public DeferredTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The boolean only picks this overload; it keeps the second argument as payload and the third
     * as target.
     */
    public DeferredTask(int kind, Object payload, Object target, boolean ignored) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Always builds kind 15, with the connection as payload and the multi-callback as target.
     */
    public DeferredTask(BillingConnection connection, MultiCallback multiCallback, CallbackScope scope) {
        this.kind = 15;
        this.payload = connection;
        this.target = multiCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Runs as DelayedTask's posted runnable, with the host as payload and the DelayedTask
            // as target.
            case 0: {
                ServiceHost host = (ServiceHost) this.payload;
                host.ensureReady();
                // On the main thread the task is only re-posted to the host's scheduler, and this
                // pass ends there.
                if (ThreadUtil.isMainThread()) {
                    host.getScheduler().post(this);
                    return;
                }
                DelayedTask task = (DelayedTask) this.target;
                // Reads and clears scheduledTime before executing, so a cancel() that already
                // zeroed it skips execute(). For example, a scheduledTime of 1500 becomes 0 and
                // execute() runs once.
                boolean pending = task.scheduledTime != 0L;
                task.scheduledTime = 0L;
                if (pending) {
                    task.execute();
                    return;
                }
                return;
            }
            case 1: {
                ClientOwner clientOwner = (ClientOwner) this.target;
                ServiceCoordinator coordinator = clientOwner.coordinator;
                coordinator.checkOnWorkerThread();
                ConditionalProperty conditionalProperty = (ConditionalProperty) this.payload;
                UserAttribute userProperty = conditionalProperty.userProperty;
                // A null value removes the property and any other value saves it; either way
                // nothing happens when no app info exists for the app id.
                if (userProperty.getValue() == null) {
                    String appId = conditionalProperty.appId;
                    com.google.android.gms.common.internal.q_2.h(appId);
                    AppInfo appInfo = coordinator.getAppInfo(appId);
                    if (appInfo != null) {
                        coordinator.removeConditionalProperty(conditionalProperty, appInfo);
                        return;
                    }
                    return;
                }
                String appId = conditionalProperty.appId;
                com.google.android.gms.common.internal.q_2.h(appId);
                AppInfo appInfo = coordinator.getAppInfo(appId);
                if (appInfo != null) {
                    coordinator.saveConditionalProperty(conditionalProperty, appInfo);
                    return;
                }
                return;
            }
            case 2: {
                EventManager eventManager = (EventManager) this.target;
                eventManager.checkOnWorkerThread();
                eventManager.checkInitialized();
                Bundle bundle = (Bundle) this.payload;
                String name = bundle.getString("name");
                com.google.android.gms.common.internal.q_2.e(name);
                AppContext appContext = (AppContext) eventManager.target;
                // The property is not cleared while measurement is disabled; only a debug line is
                // logged.
                if (!appContext.isEnabled()) {
                    LoggerService logger = appContext.logger;
                    AppContext.checkInitialized(logger);
                    logger.debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // Carries the bundle's name with a null value, which stands for the property being
                // cleared.
                UserAttribute userProperty = new UserAttribute(0L, null, name, "");
                EventParcel expiredEvent;
                // An IllegalArgumentException while building the expired event drops the whole
                // request, so no property is sent.
                try {
                    EventBundler eventBundler = appContext.eventBundler;
                    AppContext.checkInitialized(eventBundler);
                    bundle.getString("app_id");
                    expiredEvent = eventBundler.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // The remaining fields come straight from the bundle, and creation_timestamp is
                // used for both the expired event and the property.
                ConditionalProperty conditionalProperty = new ConditionalProperty(bundle.getString("app_id"), "", userProperty, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                appContext.getRemoteClient().setConditionalProperty(conditionalProperty);
                return;
            }
            case 3: {
                EventManager eventManager = (EventManager) this.target;
                AppContext appContext = (AppContext) eventManager.target;
                WebViewClientHost preferences = appContext.preferences;
                AppContext.checkInitialized(preferences);
                preferences.checkOnWorkerThread();
                preferences.checkOnWorkerThread();
                // The stored dma_consent_settings string, or null when none is stored, is parsed
                // to get the current consent.
                ConsentSettings current = ConsentSettings.parse(preferences.getPreferences().getString("dma_consent_settings", null));
                ConsentSettings proposed = (ConsentSettings) this.payload;
                int currentSource = current.source;
                int proposedSource = proposed.source;
                // The proposal is written only when ConsentPrecedence lets its source override the
                // stored source; otherwise the rejected source is logged as a warning.
                boolean accepted = ConsentPrecedence.canOverride(proposedSource, currentSource);
                LoggerService logger = appContext.logger;
                if (accepted) {
                    SharedPreferences.Editor edit = preferences.getPreferences().edit();
                    edit.putString("dma_consent_settings", proposed.serialized);
                    edit.apply();
                    AppContext.checkInitialized(logger);
                    logger.debug.logOne(proposed, "Setting DMA consent(FE)");
                    // After storing, the consent is pushed to the remote side: by a
                    // RemoteClientTask when it reports ready, otherwise by a kind-7 TaskRunnable
                    // with fresh app info when it is available. If neither holds, nothing is sent.
                    if (appContext.getRemoteClient().isRemoteReady()) {
                        RemoteServiceClient client = appContext.getRemoteClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        client.runOnService(new RemoteClientTask(client, 0));
                        return;
                    }
                    RemoteServiceClient client = appContext.getRemoteClient();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    if (client.isRemoteAvailable()) {
                        AppInfo appInfo = client.buildAppInfo(false);
                        client.runOnService(new TaskRunnable(7, client, appInfo, false));
                        return;
                    }
                    return;
                } else {
                    AppContext.checkInitialized(logger);
                    logger.warn.logOne(Integer.valueOf(proposedSource), "Lower precedence consent source ignored, proposed source");
                    return;
                }
            }
            case 4: {
                EventManager eventManager = ((AppMeasurementDynamiteService) this.target).a.eventManager;
                AppContext.checkInitialized(eventManager);
                InterceptorProxy interceptor = (InterceptorProxy) this.payload;
                eventManager.checkOnWorkerThread();
                eventManager.checkInitialized();
                EventInterceptor current = eventManager.interceptor;
                // A different interceptor passes q_2.j the "EventInterceptor already set." message
                // along with whether none is set yet; setting the same instance again skips that
                // call.
                if (interceptor != current) {
                    com.google.android.gms.common.internal.q_2.j("EventInterceptor already set.", current == null);
                }
                eventManager.interceptor = interceptor;
                return;
            }
            case 5: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) this.target;
                // Under the handler's lock the connecting flag is cleared. The payload is
                // installed as the service, and queued tasks are run, only when the client is not
                // already connected.
                synchronized (handler) {
                    handler.connecting = false;
                    RemoteServiceClient client = handler.client;
                    if (!client.isConnected()) {
                        LoggerService logger = ((AppContext) client.target).logger;
                        AppContext.checkInitialized(logger);
                        logger.verbose.log("Connected to remote service");
                        RemoteService remoteService = (RemoteService) this.payload;
                        client.checkOnWorkerThread();
                        com.google.android.gms.common.internal.q_2.h(remoteService);
                        client.service = remoteService;
                        client.markServiceUsed();
                        client.runQueuedTasks();
                    }
                }
                RemoteServiceClient client = ((ServiceConnectionHandler) this.target).client;
                // Outside the lock, when the EXECUTOR_SHUTDOWN flag is on, the client's executor
                // is shut down at once and dropped; a null executor is left alone.
                if (((AppContext) client.target).config.isFlagEnabled(null, FeatureFlags.EXECUTOR_SHUTDOWN)) {
                    ExecutorService executorService = client.executor;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        client.executor = null;
                        return;
                    }
                    return;
                }
                return;
            }
            case 6:
                // Logs, then finishes the job whose parameters are the target through the helper's
                // client.
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCallback) ((JobServiceHelper) this.payload).client).finishJob((JobParameters) this.target);
                return;
            case 7: {
                ContextInitializer initializer = (ContextInitializer) this.payload;
                Context context = (Context) this.target;
                // Initialization runs under the initializer's lock, so it is serialized with other
                // code holding that lock.
                synchronized (initializer.lock) {
                    initializer.initialize(context);
                }
                return;
            }
            case 8: {
                StoreRequest request = (StoreRequest) this.payload;
                AdsRuntime runtime = AdsRuntime.instance;
                StoreManager storeManager = runtime.storeManager;
                String key = request.key;
                String value = request.value;
                Context context = request.context;
                // An already registered key/value pair for the context gets a StoreTask passed to
                // the target's execute; otherwise the pair is only registered now.
                if (storeManager.isRegistered(context, key, value)) {
                    StoreTask storeTask = new StoreTask(request, 1);
                    ((zzgcs) this.target).execute(storeTask);
                    return;
                }
                runtime.storeManager.register(context, request.key, request.value);
                return;
            }
            case 9: {
                // The text built up in the StringBuilder becomes the message of a default event,
                // and the listener is closed with it.
                Event event = Event.DEFAULT.withMessage(((StringBuilder) this.payload).toString());
                StreamListener listener = (StreamListener) this.target;
                listener.close(event, true);
                return;
            }
            case 10:
                // Iterates over a copy of the listener list, so listeners added or removed during
                // onEvent do not disturb the loop.
                for (Iterator iterator = new ArrayList<>(((ConnectionManager) this.target).listeners).iterator(); iterator.hasNext();) {
                    ConnectionListener listener = (ConnectionListener) iterator.next();
                    listener.onEvent((Event) this.payload);
                }
                return;
            case 11:
                // Under the worker's lock, unmet constraints resolve the worker's future to Retry;
                // otherwise the future follows the payload future.
                synchronized (((ConstraintTrackingWorker) this.target).mLock) {
                    if (((ConstraintTrackingWorker) this.target).mAreConstraintsUnmet) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                        ListenableWorker.Result.Retry retry = new ListenableWorker.Result.Retry();
                        worker.mFuture.set(retry);
                    } else {
                        ((ConstraintTrackingWorker) this.target).mFuture.setFuture((FutureResult) this.payload);
                    }
                }
                return;
            case 12: {
                NativeAdLoader loader = (NativeAdLoader) this.payload;
                // Only the first array element is read; when it is null the loader's result is
                // left unset.
                zzdnl ad = ((zzdnl[]) this.target)[0];
                if (ad != null) {
                    loader.result.zzb(zzgch.zzh(ad));
                    return;
                }
                return;
            }
            case 13: {
                JsBridge bridge = (JsBridge) this.payload;
                String script = (String) this.target;
                // Evaluates the script in the bridge host's WebView with no result callback.
                bridge.host.webView.evaluateJavascript(script, null);
                return;
            }
            case 14: {
                BillingConnection connection = (BillingConnection) this.payload;
                // Logs a fixed billing result with codes 24 and 9, then delivers it to the
                // dispatcher as a purchases update with an empty list.
                a_2 result = com.android.billingclient.api.d_2.l;
                connection.logFailure(24, 9, result);
                zzco emptyList = zzco.zzl();
                ((ChannelDispatcher) this.target).onPurchasesUpdated(result, emptyList);
                return;
            }
            case 15: {
                BillingConnection connection = (BillingConnection) this.payload;
                // Logs the same fixed result with codes 24 and 4, then translates it to a message
                // and sends it through the multi-callback's delegate.
                a_2 result = com.android.billingclient.api.d_2.l;
                connection.logFailure(24, 4, result);
                MultiCallback multiCallback = (MultiCallback) this.target;
                BillingMessages.BillingResultMessage message = BillingTranslator.fromBillingResult(result);
                ((ResultSink) multiCallback.delegate).send(message);
                return;
            }
            case 16:
                try {
                    // Prefers the stop method that takes a reason string and falls back to the one
                    // without it when that method is null.
                    Method method = RecreateHelper.stopActivityWithReason;
                    Object activityThread = this.payload;
                    Object token = this.target;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.stopActivity.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // An exception thrown from the activity's onStop is passed on.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown. Other runtime exceptions are dropped without logging, and
                        // any other throwable is logged.
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            // Any kind outside 0 to 16, negatives included, forwards the payload bundle to the
            // session callback's onUnminimized.
            default:
                ((SessionCallbacks) this.target).callback.onUnminimized((Bundle) this.payload);
                return;
        }
    }
}
