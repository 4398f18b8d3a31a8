package firestoreapi

/**
 * Hears the documents of each snapshot once they are in sync.
 */
fun interface SyncListener {
    /**
     * changes may be null; the event manager passes it on as it gets it.
     */
    fun onEvent(changes: Any?)
}
