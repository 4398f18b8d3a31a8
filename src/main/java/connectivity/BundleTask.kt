package connectivity

/** A task that follows the network through its [syncStatus]. */
class BundleTask(@JvmField val syncStatus: SyncStatus) {
    /** Whether syncing is on, how often it was refreshed, and who is told the network's state. */
    class SyncStatus(@JvmField val listener: Listener) {
        var enabled = true
        var refreshes = 0

        fun refresh() {
            // Counts every call, whether or not enabled is set.
            refreshes++
        }
    }

    fun interface Listener {
        fun onStateChanged(state: ConnectivityState)
    }
}
