package firestorecore

import auth.User

/**
 * A Firestore instance's client: its sync engine, event manager, field indexes, and the queue its work runs on.
 */
class FirestoreClient {
    val syncEngine = SyncEngine(User(null))
    /**
     * This is the engine's own event manager, so what the engine emits reaches these listeners.
     */
    val eventManager = syncEngine.eventManager
    val asyncQueue = AsyncQueue()
    var terminated = false
    var indexAutoCreation = false
    val fieldIndexes = HashSet<Any?>()

    fun setIndexingEnabled(enabled: Boolean) {
        indexAutoCreation = enabled
    }

    /**
     * Throws IllegalStateException once terminated is set.
     */
    fun verifyNotTerminated() = check(!terminated) { "The client has already been terminated" }
}
