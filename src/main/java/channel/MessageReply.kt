package channel

/** Sends the answer to a message back to Dart. */
fun interface MessageReply<T> {
    /**
     * The answer may be null, since the message type is nullable.
     */
    fun reply(message: T?)
}
