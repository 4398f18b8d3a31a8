package player

/** A snapshot of the player's state. */
class PlayerInfo(val playbackState: Int)
