package recording

/** A recording asked for and not yet started; when it ends unstarted, why it ended. */
class PendingOutput {
    var reason = 0
    var error: RuntimeException? = null

    /**
     * Overwrites any earlier reason and error. The error may be null.
     */
    fun finish(reason: Int, error: RuntimeException?) {
        this.reason = reason
        this.error = error
    }
}
