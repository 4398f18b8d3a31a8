package billing

import app.billing.BillingMessages

/** The plugin's answer to a purchases query. */
class PurchaseResponse {
    class Result {
        /**
         * Null until a code is set; purchases default to an empty list.
         */
        var code: BillingMessages.BillingResultMessage? = null
        var purchases: List<Any?> = emptyList()
    }
}
