package billing

import app.billing.BillingTranslator
import com.android.billingclient.api.a_2

/** Turns the billing library's answers into the plugin's messages. */
object PurchaseMapper {
    /**
     * JvmStatic lets Java call PurchaseMapper.toResponseCode without going through INSTANCE.
     */
    @JvmStatic
    fun toResponseCode(result: a_2) = BillingTranslator.fromBillingResult(result)

    /** The purchases as the plugin sends them; null when the library gave none. */
    @JvmStatic
    fun toPurchases(purchases: List<*>?): List<Any?>? = purchases?.toList()
}
