// Stand-in for Firestore's remote store: the backend's streams, which only record whether they are open.
package firestorecore

/**
 * The client's link to the backend: whether the network is enabled, its online state and its two streams. The
 * backend itself is not here; a stream only records whether it is open.
 */
class RemoteStore {
    var networkEnabled = true
    val onlineStateTracker = OnlineStateTracker()
    val writeStream = Stream()
    val watchStream = Stream()

    fun enableNetwork() {
        networkEnabled = true
        watchStream.open = true
        writeStream.open = true
    }

    fun disableNetworkInternal() {
        watchStream.open = false
        writeStream.open = false
    }

    class OnlineStateTracker {
        var state = OnlineState.UNKNOWN

        fun updateState(newState: OnlineState) {
            state = newState
        }
    }

    class Stream {
        var open = false
        var backoffInhibited = false

        /** The next open does not wait for the backoff delay. */
        fun inhibitBackoff() {
            backoffInhibited = true
        }
    }
}
