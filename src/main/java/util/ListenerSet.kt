package util

import java.util.concurrent.CopyOnWriteArraySet

/** A set of listeners; an [Event] is sent to each, and an [IterationFinishedEvent] closes a round of events. */
class ListenerSet<T> {
    /**
     * Iteration runs over a snapshot, so listeners added while an event is sent are not reached in
     * that round.
     */
    private val listeners = CopyOnWriteArraySet<T>()

    /**
     * Returns false and keeps one entry when the listener is already there.
     */
    fun add(listener: T) = listeners.add(listener)

    /** Sends the event, of the given flag, to each listener. */
    fun c(eventFlag: Int, event: Event<T>) = listeners.forEach(event::onEvent)

    fun interface Event<T> {
        fun onEvent(listener: T)
    }

    fun interface IterationFinishedEvent<T> {
        fun onIterationFinished(listener: T, flags: FlagSet)
    }
}
