package refresh

/** Runs [action] on each refresh and notes when it last did. */
class Refresher(private val action: Runnable) {
    var lastRefreshMs = 0L

    fun refresh() {
        action.run()
        // Stamped after the action runs, so an action that throws leaves the old time.
        lastRefreshMs = System.currentTimeMillis()
    }
}
