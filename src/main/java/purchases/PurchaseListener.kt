package purchases

import com.android.billingclient.api.a_2

/** Told the billing result of a purchases query and the purchases found. */
interface PurchaseListener {
    /**
     * purchases may be null, so listeners must not assume an empty list.
     */
    fun onPurchasesUpdated(result: a_2, purchases: List<*>?)
}
