package app.billing;

/**
 * Calls from the billing plugin to the Dart side.
 */
public class BillingCallbackApi {
    /** Told whether the Dart side took a call. */
    public interface Reply {
        /**
         * Takes no value, because the call carries nothing back.
         */
        void success();

        void error(Throwable error);
    }
}
