package messaging

/** Stand-in for the Flutter engine's messenger: hands a message to the handler set on its channel, in process, and returns its answer. */
class Messenger {
    private val handlers = HashMap<String, (Any?) -> Any?>()

    fun setHandler(channel: String, handler: ((Any?) -> Any?)?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /**
     * Answers synchronously, unlike Flutter's messenger, whose reply comes by callback.
     */
    fun send(channel: String, message: Any?): Any? = handlers[channel]?.invoke(message)
}
