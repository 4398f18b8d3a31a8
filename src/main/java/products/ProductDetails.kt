package products

/** A product of the app store as the billing library describes it. */
class ProductDetails(
    val productId: String?, val title: String?, val name: String?, val description: String?, val productType: String?,
    private val oneTimeOffer: OneTimeOffer?, val subscriptionOffers: List<SubscriptionOffer>?,
) {
    /**
     * May be null. Subscription prices are in subscriptionOffers instead.
     */
    fun oneTimeOffer() = oneTimeOffer

    /**
     * Prices are in micros, so 1,990,000 is 1.99 in the currency.
     */
    class OneTimeOffer(val priceMicros: Long, val formattedPrice: String?, val currencyCode: String?)

    /**
     * Each offer has its own phases, and installmentPlan may be null.
     */
    class SubscriptionOffer(
        val basePlanId: String?, val offerId: String?, val offerToken: String?, val offerTags: List<String>?,
        val pricingPhases: PricingPhases, val installmentPlan: InstallmentPlan?,
    )

    class PricingPhases(val list: ArrayList<PricingPhase>)

    /** One phase of a subscription's price; recurrence mode 1 is infinite, 2 finite, 3 none. */
    class PricingPhase(
        val formattedPrice: String?, val priceMicros: Long, val currencyCode: String?, val billingPeriod: String?, val cycleCount: Int, val recurrenceMode: Int,
    )

    class InstallmentPlan(val commitmentCount: Int, val subsequentCommitmentCount: Int)
}
