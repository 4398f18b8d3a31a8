package selection

import app.collect.ImmutableSequence
import format.FormatGroup

/** Picks each renderer's video track from the groups of formats on offer. */
class MediaTrackSelector {
    interface TrackInfo {
        /** The candidates of one group for a renderer. */
        fun interface Factory {
            fun createGroups(rendererIndex: Int, group: FormatGroup, supports: IntArray): ImmutableSequence
        }
    }

    /** The viewport that video should fill, and whether video may be turned to fit it. */
    class Parameters(val viewportWidth: Int, val viewportHeight: Int, val allowRotation: Boolean)

    /** A video track candidate: its format's place, how well it is supported, and whether it fits the viewport. */
    class VideoTrackInfo(
        val rendererIndex: Int, val group: FormatGroup, val index: Int, val parameters: Parameters, val support: Int,
        val mixedMimeTypeSupport: Int, val withinViewport: Boolean,
    )
}
