package app.sources

import app.events.SourceEvent

/**
 * Passes a renderer's events through its listener to the player's analytics.
 */
class SourceHandler(val listener: Listener) {
    class Listener(val owner: Owner)

    class Owner(val analytics: Analytics)

    /**
     * Reached through listener.owner.analytics for each renderer event.
     */
    interface Analytics {
        fun onLogsSubmitted(name: String)

        fun nativeProcessEvents(event: SourceEvent)
    }
}
