/*
 * Defines the values the billing plugin sends to the Dart side. These are a billing result,
 * product details with their one-time and subscription offers and pricing phases, purchase
 * history, and an error for a channel that cannot be reached. The message classes are plain
 * mutable holders, and their boxed numeric fields stay null until they are set.
 */
package app.billing;

import java.util.List;

/**
 * What the billing plugin sends to the Dart side.
 */
public final class BillingMessages {
    private BillingMessages() {
    }

    /**
     * Builds the error for an unreachable channel, with code "channel-error", a message quoting
     * the channel name, and empty details. For channel "x" the message reads: Unable to establish
     * connection on channel: 'x'.
     */
    public static ChannelError createConnectionError(String channelName) {
        return new ChannelError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
    }

    /** An error with its code and details, as the Dart side reports it. */
    public static class ChannelError extends RuntimeException {
        public final String code;
        public final Object details;

        /**
         * The message goes to RuntimeException, so getMessage returns it, while code and details
         * stay readable beside it.
         */
        public ChannelError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public static class BillingResultMessage {
        /**
         * The response code is boxed, so a result that was never filled in holds null rather than
         * zero.
         */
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

    public enum PlatformProductType { INAPP, SUBS }

    public enum RecurrenceMode { FINITE_RECURRING, INFINITE_RECURRING, NON_RECURRING }

    public static class PlatformProductDetails {
        public String description;
        public String name;
        public String productId;
        public PlatformProductType productType;
        public String title;
        public OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
        public List<SubscriptionOfferDetails> subscriptionOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        public Long priceAmountMicros;
        public String formattedPrice;
        public String priceCurrencyCode;
    }

    public static class SubscriptionOfferDetails {
        public String basePlanId;
        public String offerId;
        public String offerToken;
        public List<String> offerTags;
        public List<PricingPhase> pricingPhases;
        public InstallmentPlanDetails installmentPlanDetails;
    }

    public static class PricingPhase {
        public Long billingCycleCount;
        public RecurrenceMode recurrenceMode;
        public Long priceAmountMicros;
        public String billingPeriod;
        public String formattedPrice;
        public String priceCurrencyCode;
    }

    public static class InstallmentPlanDetails {
        public Long commitmentCount;
        public Long subsequentCommitmentCount;
    }

    public static class ProductDetailsResponse {
        public BillingResultMessage billingResult;
        public List<PlatformProductDetails> productDetails;
    }

    public static class PurchaseHistoryResponse {
        public BillingResultMessage billingResult;
        /**
         * Unlike the typed product list, purchases is an untyped list.
         */
        public List<?> purchases;
    }
}
