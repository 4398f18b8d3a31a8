package app.sync

/** Work that answers with the task it started, or throws. */
fun interface CallableTask {
    /**
     * Returns the started task, or throws if it could not start.
     */
    fun call(): Any?
}
