package messaging

/** Hands messages on to listeners. */
class Dispatcher {
    fun interface Listener {
        /**
         * Called with each message handed on.
         */
        fun onMessage(message: Message)
    }
}
