package inapppurchase

/** What the purchase plugin tells Dart; a [VoidResult] hears how a call went. */
class PurchaseCallbackApi {
    /**
     * Success carries no value; a failure comes as a Throwable.
     */
    interface VoidResult {
        fun success()

        fun error(error: Throwable)
    }
}
