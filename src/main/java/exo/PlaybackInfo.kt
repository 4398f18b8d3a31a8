package exo

/** A snapshot of the player: its playback state and whether it plays when ready. */
class PlaybackInfo(val playWhenReady: Boolean, val playbackState: Int)
