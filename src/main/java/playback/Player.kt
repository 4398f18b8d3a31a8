package playback

import format.FormatGroup
import trackselect.TrackSelectionResult

/** A media player. */
interface Player {
    /** Told of the player's changes. */
    fun interface Listener {
        /**
         * selection may be null, so listeners must handle that.
         */
        fun onTracksChanged(tracks: List<FormatGroup>, selection: TrackSelectionResult?)
    }
}
