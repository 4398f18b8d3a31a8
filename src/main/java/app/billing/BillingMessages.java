package app.billing;

import java.util.List;

/**
 * What the billing plugin sends to the Dart side.
 */
public final class BillingMessages {
    private BillingMessages() {
    }

    public static ChannelError createConnectionError(String channelName) {
        return new ChannelError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }

    /** An error with its code and details, as the Dart side reports it. */
    public static class ChannelError extends RuntimeException {
        public final String code;
        public final Object details;

        public ChannelError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public static class BillingResultMessage {
        public Long responseCode;
        public String debugMessage;
    }

    public static class StringResponse {
        public BillingResultMessage billingResult;
        public String value;
    }

    public static class PurchaseHistoryRecordMessage {
        public Long quantity;
        public Long purchaseTime;
        public String developerPayload;
        public String originalJson;
        public String purchaseToken;
        public String signature;
        public List<String> products;
    }

    public static class PurchaseHistoryResponse {
        public BillingResultMessage billingResult;
        public List<?> purchases;
    }
}
