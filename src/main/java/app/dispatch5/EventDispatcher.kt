package app.dispatch5

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands each event to every listener, in the order they were added.
 */
class EventDispatcher {
    val listeners = CopyOnWriteArrayList<(Event) -> Unit>()

    /**
     * Iterates a snapshot, so a listener added meanwhile misses this event; an exception stops the
     * later listeners.
     */
    fun dispatch(event: Event) = listeners.forEach { it(event) }
}
