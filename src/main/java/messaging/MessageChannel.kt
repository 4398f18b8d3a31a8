package messaging

/** A named channel to Dart: sends a message through [messenger] and hands the answer to a [Reply]. */
open class MessageChannel<T>(val messenger: Messenger, val name: String, val codec: Any?, val taskQueue: Any?) {
    /**
     * A non-list answer throws ClassCastException; a null answer reaches the reply as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun send(message: List<Any?>, reply: Reply) = reply.send(messenger.send(name, message) as List<Any?>?)

    /** Has [handler] answer the messages that come in on this channel; its reply is the messenger's answer. */
    fun setMessageHandler(handler: ChannelRequest.Handler) = messenger.setHandler(name) { message ->
        var answer: Any? = null
        // The handler must reply before returning: the answer is read right after, and a later
        // reply is never seen.
        handler.onChannelMessage(message) { answer = it }
        answer
    }

    fun interface Reply {
        fun send(reply: List<Any?>?)
    }
}
