package player

import analytics.AnalyticsCollector
import decoder.DecoderCounters

/**
 * The player's state that its renderers report to: the analytics collector and the video decoder counters.
 */
class ExoPlayerImpl(val analyticsCollector: AnalyticsCollector) {
    /**
     * Null until set, so readers must allow for no counters yet.
     */
    var videoDecoderCounters: DecoderCounters? = null

    /** The listener that renderer events reach the player through. */
    class ComponentListener(val `this$0`: ExoPlayerImpl)
}
