package app.bundles

/**
 * A listener of a query: it holds back a first snapshot from the cache until the client is offline, then raises
 * every snapshot.
 */
class QueryListener(val query: Query, private val watch: Boolean, private val onSnapshot: (ViewSnapshot) -> Unit) {
    var token = OnlineState.UNKNOWN
    var snapshot: ViewSnapshot? = null
        private set
    var raised = false
        private set

    fun requiresWatch() = watch

    /**
     * A cached snapshot is held back unless the given state is OFFLINE.
     */
    fun shouldRaise(snapshot: ViewSnapshot, state: OnlineState) = !snapshot.fromCache || state == OnlineState.OFFLINE

    fun raise(snapshot: ViewSnapshot) {
        raised = true
        onSnapshot(snapshot)
    }

    /** Takes a new snapshot of the query; true when it was raised. */
    fun shouldRaiseFor(snapshot: ViewSnapshot): Boolean {
        this.snapshot = snapshot
        // Once one snapshot is raised, every later one is raised too, cached or not.
        if (!raised && !shouldRaise(snapshot, token)) return false
        raise(snapshot)
        return true
    }
}
