/*
 * Runs one of three unrelated jobs chosen by the mode field, reading its inputs from three untyped
 * slots that must hold the types that mode casts to. Mode 0 returns the coordinator's processing
 * of an app info and a bundle. Mode 1 returns the impression URIs, with matching ones gaining the
 * view signals as an "ms" parameter. Other modes query a billing service, deliver the outcome
 * through a completable result and return null themselves.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.ads.zzava;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import billing.BillingConnection;
import bridge.SessionStarter;
import deferred.CompletableResult;
import deferred.Outcome;
import deferred.Results;
import app.ads.log.AdsLog;
import params.QueryParams;
import app.ads.signal.SignalGenerator;
import wrappers.Unwrapper;
import wrappers.WrappedObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Mode 0 runs a measurement call, mode 1 adds view signals to impression URLs,
 * any other mode runs a billing query.
 */
public final class MultiTaskCallable implements Callable {
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Mode 1 expects a SignalGenerator, a List of Uri and a WrappedObject view, in that order. Any
     * other mode expects a BillingConnection, a SessionStarter and QueryParams. A wrong type only
     * surfaces as a ClassCastException inside call.
     */
    public MultiTaskCallable(Object primary, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Fixes mode 0 and puts the owner in the third slot, which is where call reads it.
     */
    public MultiTaskCallable(ClientOwner owner, AppInfo appInfo, Bundle bundle) {
        this.mode = 0;
        this.primary = appInfo;
        this.secondary = bundle;
        this.tertiary = owner;
    }

    @Override
    public final Object call() throws Exception {
        String signals;
        switch (mode) {
            case 0:
                ClientOwner owner = (ClientOwner) tertiary;
                owner.coordinator.verifyState();
                // The app info and bundle are cast from the first two slots, so callers must build
                // mode 0 in that order.
                return owner.coordinator.process((AppInfo) primary, (Bundle) secondary);
            case 1:
                SignalGenerator signalGenerator = (SignalGenerator) primary;
                zzava source = signalGenerator.signalSource;
                // A null signal source leaves the signals empty, which the next check turns into
                // an exception instead of returning URLs without signals.
                if (source.zzc() != null) {
                    signals = source.zzc().zzh(signalGenerator.context, (View) Unwrapper.unwrap((WrappedObject) tertiary), null);
                } else {
                    signals = "";
                }
                if (TextUtils.isEmpty(signals)) {
                    throw new Exception("Failed to get view signals.");
                }
                ArrayList arrayList = new ArrayList();
                // Each input URI yields exactly one output entry, and only matching URIs are
                // rewritten. For example, two URIs with one match give two entries, one of them
                // modified.
                for (Uri uri : (List<Uri>) secondary) {
                    if (!SignalGenerator.isGoogleUrl(uri, signalGenerator.allowedHosts, signalGenerator.allowedPaths)) {
                        AdsLog.info("Not a Google URL: ".concat(String.valueOf(uri)));
                        arrayList.add(uri);
                    } else {
                        arrayList.add(SignalGenerator.withSignal(uri, "ms", signals));
                    }
                }
                // Every URI is added, so this fires only when the input list was empty.
                if (arrayList.isEmpty()) {
                    throw new Exception("Empty impression URLs result.");
                }
                return arrayList;
            default:
                BillingConnection connection = (BillingConnection) primary;
                SessionStarter sessionStarter = (SessionStarter) secondary;
                QueryParams queryParams = (QueryParams) tertiary;
                Bundle bundle;
                try {
                    zzan service;
                    // The service reference is read under the connection's lock and then used
                    // outside it, so the lock is not held across the remote call.
                    synchronized (connection.lock) {
                        service = connection.service;
                    }
                    // With no service the failure is reported with code 119 and nothing is
                    // completed here.
                    if (service == null) {
                        connection.reportFailure(sessionStarter, d_2.k, 119, null);
                        return null;
                    }
                    String packageName = connection.context.getPackageName();
                    String productType = (String) queryParams.productType;
                    String version = connection.version;
                    long longValue = connection.clientExtra;
                    Bundle extras = new Bundle();
                    zze.zzc(extras, version, longValue);
                    bundle = service.zzd(9, packageName, productType, extras);
                } catch (DeadObjectException e) {
                    connection.reportFailure(sessionStarter, d_2.k, 28, e);
                    return null;
                } catch (Exception e) {
                    connection.reportFailure(sessionStarter, d_2.i, 28, e);
                    return null;
                }
                // Whatever response code the bundle holds, it is wrapped and delivered by
                // completing the starter's target.
                int responseCode = zze.zzb(bundle, "BillingClient");
                String debugMessage = zze.zzh(bundle, "BillingClient");
                Outcome.Value value = Results.wrap(d_2.a(responseCode, debugMessage));
                ((CompletableResult) sessionStarter.target).complete(value);
                return null;
        }
    }

}
