package app.callbacks

/**
 * The player's side of playback: it masks its state until the playback thread has acknowledged every operation.
 */
class PlayerImpl(var playbackInfo: PlaybackHandler.PlaybackInfo, val playlist: List<Holder>) {
    var pendingUpdates = 0
    var pendingPosition = 0
    var hasPendingPosition = false
    var pendingMode = 0
    /**
     * Starts at -1, which is no window index.
     */
    var maskingWindowIndex = -1
    var maskingWindowPositionMs = 0L
    /**
     * One period reused for lookups such as getPeriodByUid.
     */
    val tempPeriod = Timeline.Period()

    /** The last position discontinuity: its reason and its position in microseconds. */
    var discontinuity: Pair<Int, Long>? = null

    class Holder(var timeline: Timeline)

    fun updatePlaybackInfo(
        info: PlaybackHandler.PlaybackInfo,
        timelineReason: Int,
        modeReason: Int,
        seekProcessed: Boolean,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityPositionUs: Long,
        oldMaskingIndex: Int,
    ) {
        playbackInfo = info
        /**
         * Only a position discontinuity replaces the stored one. Other updates leave the last one
         * in place.
         */
        if (positionDiscontinuity) discontinuity = discontinuityReason to discontinuityPositionUs
    }
}
