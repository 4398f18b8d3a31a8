package app.bundles

/**
 * Keeps the listeners of each query and the client's online state; flush tells the in-sync listeners that the
 * raised snapshots agree.
 */
class QueryTracker(val session: SyncEngine) {
    /**
     * Keyed by Query equality, which compares the path.
     */
    val listeners = HashMap<Query, QueryState>()
    var token = OnlineState.UNKNOWN
    val inSyncListeners = ArrayList<Runnable>()

    /**
     * Runs the in-sync listeners in the order they were added.
     */
    fun flush() = inSyncListeners.forEach { it.run() }

    enum class Action {
        INITIALIZE_LOCAL_LISTEN_AND_REQUIRE_WATCH_CONNECTION,
        INITIALIZE_LOCAL_LISTEN_ONLY,
        REQUIRE_WATCH_CONNECTION_ONLY,
        NO_ACTION_REQUIRED,
    }

    /** The listeners of one query, and its last snapshot. */
    class QueryState {
        val listeners = ArrayList<QueryListener>()
        var lastSnapshot: ViewSnapshot? = null
    }
}
