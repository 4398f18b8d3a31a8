package app.billing;

/**
 * Takes a billing answer that is a result and a string.
 */
public interface StringResultCallback {
    /**
     * Gets one response that holds both the result and the string.
     */
    void success(BillingMessages.StringResponse response);
}
