package billingbridge;

import app.billing.BillingMessages;

/**
 * Takes a billing result message, as the answer to a call.
 */
public interface ResultSink {
    /**
     * Gets the message that answers the call, and returns nothing.
     */
    void send(BillingMessages.BillingResultMessage message);
}
