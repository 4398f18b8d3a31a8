package app.callbacks

/**
 * A failure of playback.
 */
class PlaybackException(message: String?) : Exception(message)
