package app.callbacks

/**
 * The playback thread's side of the player, and the updates it sends back.
 */
class PlaybackHandler {
    /** Acknowledges [count] operations; may carry a position discontinuity reason and a play-when-ready reason. */
    class Update(
        val info: PlaybackInfo,
        val count: Int,
        val hasPosition: Boolean = false,
        val position: Int = 0,
        val hasMode: Boolean = false,
        val mode: Int = 0,
    )

    /**
     * Both positions are in microseconds.
     */
    class PlaybackInfo(val timeline: Timeline, val mediaPeriodId: MediaPeriodId, val startPositionUs: Long, val positionUs: Long)

    /**
     * A data class: equal by period uid and ad flag, so it can serve as a map key.
     */
    data class MediaPeriodId(val periodUid: Any, val isAd: Boolean = false)
}
