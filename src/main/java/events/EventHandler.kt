package events

import eventmodel.Event

/**
 * A subscriber to published events.
 */
fun interface EventHandler {
    /**
     * Called once for each published event; being a fun interface, a lambda can stand in for it.
     */
    fun handle(event: Event)
}
