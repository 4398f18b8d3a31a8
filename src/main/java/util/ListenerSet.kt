package util

/** A set of listeners; an [Event] is sent to each, and an [IterationFinishedEvent] closes a round of events. */
class ListenerSet {
    fun interface Event<T> {
        fun onEvent(listener: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun onIterationFinished(listener: T, flags: FlagSet)
    }
}
