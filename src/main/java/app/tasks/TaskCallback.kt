package app.tasks

/**
 * Told when a message sent without an answer has been taken by the other side.
 */
fun interface TaskCallback {
    /**
     * Called with no result, since the message expects no answer.
     */
    fun onComplete()
}
