/*
 * Gives the billing library's channel error and connection-error factory names in this plugin's
 * package, adding no behaviour.
 */
package inapppurchase

import app.billing.BillingMessages

/** The purchase plugin's messages with Dart. */
object PurchaseMessages {
    class PurchaseError(code: String?, message: String?, details: Any?) : BillingMessages.ChannelError(code, message, details)

    fun createConnectionError(channelName: String) = BillingMessages.createConnectionError(channelName)
}
