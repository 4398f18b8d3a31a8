package playback

import format.FormatGroup

/** What is playing: the groups of tracks on offer. */
class PlaybackState(val tracks: List<FormatGroup>)
