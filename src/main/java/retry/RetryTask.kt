package retry

/** An action that is run again when restarted. */
class RetryTask(private val action: Runnable) {
    /**
     * Runs the action again on the calling thread. Any exception reaches the caller.
     */
    fun restart() = action.run()
}
