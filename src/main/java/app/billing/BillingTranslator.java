/*
 * Converts billing library results and product type strings into the plugin's message types
 * through static methods on a class that cannot be instantiated.
 */
package app.billing;

import com.android.billingclient.api.a_2;

/**
 * Turns the billing library's answers into the plugin's messages.
 */
public final class BillingTranslator {
    private BillingTranslator() {
    }

    public static BillingMessages.BillingResultMessage fromBillingResult(a_2 billingResult) {
        BillingMessages.BillingResultMessage message = new BillingMessages.BillingResultMessage();
        // The int response code is widened to long to fit the message field.
        message.responseCode = (long) billingResult.getResponseCode();
        message.debugMessage = billingResult.getDebugMessage();
        return message;
    }

    public static BillingMessages.PlatformProductType toProductType(String type) {
        // String.valueOf turns a null type into the text "null", so null reaches the default
        // branch and throws instead of failing inside the switch.
        switch (String.valueOf(type)) {
            case "inapp":
                return BillingMessages.PlatformProductType.INAPP;
            case "subs":
                return BillingMessages.PlatformProductType.SUBS;
            default:
                throw new IllegalStateException("Unknown product type: " + type);
        }
    }
}
