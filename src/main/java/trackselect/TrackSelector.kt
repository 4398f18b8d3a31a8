package trackselect

import app.collect.ImmutableSequence
import format.FormatGroup

/** Picks each renderer's text track from the groups of formats on offer. */
class TrackSelector {
    interface TrackInfo {
        /** The candidates of one group for a renderer. */
        fun interface Factory {
            fun createRequests(rendererIndex: Int, group: FormatGroup, supports: IntArray): ImmutableSequence
        }
    }

    /** What the selection prefers. */
    class Parameters

    /** A text track candidate: its format's place, how well it is supported, and the audio language it should match. */
    class TrackEntry(
        val rendererIndex: Int, val group: FormatGroup, val index: Int, val parameters: Parameters, val support: Int, val preferredLanguage: String?,
    )
}
