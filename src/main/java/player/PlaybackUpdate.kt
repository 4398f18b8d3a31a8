package player

/** A change of the player, with its new value. */
class PlaybackUpdate(val value: Any?)
