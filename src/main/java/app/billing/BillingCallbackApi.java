package app.billing;

/**
 * Calls from the billing plugin to the Dart side.
 */
public class BillingCallbackApi {
    /** Told when the Dart side could not take a call. */
    public interface Reply {
        void error(Throwable error);
    }
}
