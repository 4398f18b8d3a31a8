package analytics

/** Told of a player's events, each with the time it happened at. */
interface AnalyticsListener {
    /** When an event happened, in the player's clock. */
    class EventTime(val realtimeMs: Long)
}
