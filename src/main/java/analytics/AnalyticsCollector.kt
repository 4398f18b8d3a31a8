package analytics

/**
 * Collects the player's events for its analytics listeners.
 */
interface AnalyticsCollector {
    fun onVideoDisabled(counters: decoder.DecoderCounters)

    fun onAudioDisabled(counters: decoder.DecoderCounters)
}
