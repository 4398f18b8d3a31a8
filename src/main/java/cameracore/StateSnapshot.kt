package cameracore

/** A camera state as it was at one moment, handed to its observers. */
class StateSnapshot(val state: Any?) {
    /**
     * A fun interface, so a Kotlin lambda can serve as a listener.
     */
    fun interface Listener {
        fun onUpdate(snapshot: StateSnapshot)
    }
}
