package tasks;

import android.os.RemoteException;
import app.analytics.AppInfo;
import app.analytics.RemoteServiceClient;
import app.analytics.SessionTarget;

/**
 * Work the measurement client sends to the connected service: kind 6 the current session (null
 * when none), kind 7 the app's consent through its app info.
 */
public final class TaskRunnable implements Runnable {
    private final int kind;
    private final RemoteServiceClient client;
    private final Object argument;

    public TaskRunnable(int kind, Object client, Object argument, boolean unused) {
        this.kind = kind;
        this.client = (RemoteServiceClient) client;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            // Any kind other than 6 sends consent. argument must have the type its kind casts to,
            // or run throws an uncaught ClassCastException.
            if (kind == 6) {
                // The app info is built when the task runs, not when it was made.
                client.service.updateSession((SessionTarget) argument, client.buildAppInfo(false));
            } else {
                client.service.updateConsent((AppInfo) argument);
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught and logged; the send is not retried.
            client.getLogger().error.logOne(e, "Failed to send to the service");
        }
    }
}
