package messaging

/** A channel to Dart: the handler of its incoming messages, and of the replies to messages sent. */
class Channel {
    fun interface MessageHandler {
        /**
         * The answer goes through reply, not a return value.
         */
        fun onMethodCall(message: Any?, reply: ReplyTarget)
    }

    fun interface ReplyHandler {
        fun onJsAlert(response: Any?)
    }
}
