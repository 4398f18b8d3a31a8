package app.back

/**
 * An activity's side of back handling: the callbacks it tells of back gestures.
 */
class BackDispatcher {
    val observers = ArrayList<BackCallback>()

    /**
     * Adds every call in order, duplicates included.
     */
    fun addObserverForBackInvoker(callback: BackCallback) {
        observers.add(callback)
    }
}
