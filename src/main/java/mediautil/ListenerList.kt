package mediautil

/** A list of listeners; an [Event] is sent to each. */
class ListenerList {
    fun interface Event<T> {
        /**
         * Called once for each listener.
         */
        fun invoke(listener: T)
    }
}
