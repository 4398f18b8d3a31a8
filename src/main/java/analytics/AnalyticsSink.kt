package analytics

import player.PlaybackUpdate

/** Told of the player's updates, each with the time it happened at. */
fun interface AnalyticsSink {
    /**
     * A fun interface, so a lambda taking a PlaybackUpdate can implement it.
     */
    fun onUpdate(update: PlaybackUpdate)

    /** When an update happened, in the player's clock. */
    class EventTime(val realtimeMs: Long)
}
