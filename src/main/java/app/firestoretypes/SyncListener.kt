package app.firestoretypes

/** The loading of a bundle, as its caller follows it: the last progress, and how the load ended. */
class SyncListener {
    var progress: SyncEvent? = null
    var error: Exception? = null

    fun updateProgress(event: SyncEvent) {
        progress = event
    }

    /**
     * The final event is stored as the last progress; an error is kept apart from it.
     */
    fun complete(event: SyncEvent) = updateProgress(event)

    fun fail(e: Exception) {
        error = e
    }
}
