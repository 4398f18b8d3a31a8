package inapppurchase

/** What the purchase plugin tells Dart; a [VoidResult] hears how a call went. */
class PurchaseCallbackApi {
    fun interface VoidResult {
        fun error(error: Throwable)
    }
}
