package app.audio

/**
 * A failure of the audio source.
 */
class AudioException(message: String?) : Exception(message)
