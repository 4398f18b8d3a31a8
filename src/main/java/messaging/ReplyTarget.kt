package messaging

/** Sends the answer to a message back to Dart. */
fun interface ReplyTarget {
    /**
     * Takes any value as the answer, null included, and passes it on as given.
     */
    fun reply(reply: Any?)
}
