package firestoreclient

import firestorelocal.LocalStore

/** A database client and its [localStore], which its [syncEngine] writes through. */
class FirestoreClient(val localStore: LocalStore) {
    /**
     * Built from localStore, so the client and its engine share one store.
     */
    val syncEngine = SyncEngine(localStore)

    /** Writes through the local store, tells the [listener] what changed, and keeps each user's pending writes. */
    class SyncEngine(val localStore: LocalStore) {
        var currentUser: Any? = null
        val pending = HashMap<Any?, Any?>()
        val queue = WriteQueue(localStore)
        var listener: ((Any?) -> Unit)? = null

        // Throws IllegalStateException unless a listener is set; flush needs one.
        fun begin(method: String) = check(listener != null) { "Trying to call $method before setting callback" }

        // Only changes reach the listener, not remoteEvent; the !! throws if no listener is set.
        fun flush(changes: Any?, remoteEvent: Any?) = listener!!(changes)
    }

    /** The local writes not yet handed to the backend; closing a round hands all of them on. */
    class WriteQueue(private val localStore: LocalStore) {
        var sent = 0

        fun close() {
            // sent becomes the write count, so every write made so far counts as handed on.
            sent = localStore.writes.size
        }
    }
}
