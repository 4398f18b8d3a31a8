package recording

/** Told that an encoder's work ended: with the error, or with null when it ended well. */
fun interface CompletionListener {
    /**
     * Null means the work ended well. Any error means it failed.
     */
    fun complete(error: ErrorResult?)
}
