package channel

/** A named channel to Dart: its incoming message handler and the reply to a message sent. */
class MessageChannel<T> {
    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: MessageReply<T>)
    }

    fun interface Reply<T> {
        fun reply(message: T?)
    }
}
