package observer

/** Observers and the actions they still have to run. */
class ObserverRegistry {
    class ObserverHolder {
        /**
         * Null when the observer has no action waiting.
         */
        var pendingAction: Runnable? = null
    }
}
