package app.pigeon2

/**
 * A pigeon request: its listener's owner has the delegate that is told when the request fails.
 */
class PigeonRequest(val listener: Listener) {
    class Listener(val owner: Owner)

    class Owner(val delegate: Delegate)

    fun interface Delegate {
        /**
         * Reached through listener.owner.delegate when the request fails.
         */
        fun onError(error: Exception)
    }
}
