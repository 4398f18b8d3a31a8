package billing;

import android.content.Context;
import bridge.SessionStarter;
import com.android.billingclient.api.a_2;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;
import deferred.CompletableResult;
import deferred.Results;

/**
 * The billing client's connection to the store's billing service, which stays null until the
 * system binds it; failures are logged and answered to the waiting caller.
 */
public final class BillingConnection {
    public final Object lock = new Object();
    public final Context context;
    public final String version;
    public final long clientExtra;
    /**
     * Null until the system binds the service, so every use must check for null first.
     */
    public zzan service;

    public BillingConnection(Context context, String version, long clientExtra) {
        this.context = context;
        this.version = version;
        this.clientExtra = clientExtra;
    }

    public void logFailure(int reason, int operation, a_2 result) {
        zze.zzl("BillingClient", "Operation " + operation + " failed, reason " + reason + ", response " + result.getResponseCode());
    }

    /** Logs the failure of an acknowledgement (operation 3) and completes its caller with the result. */
    public void reportFailure(SessionStarter starter, a_2 result, int reason, Exception error) {
        // Logs first, so the failure is recorded even if completing the caller throws.
        logFailure(reason, 3, result);
        ((CompletableResult) starter.target).complete(Results.wrap(result));
    }
}
