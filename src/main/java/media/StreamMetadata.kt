package media

/** An audio stream's sample rate and its number of samples. */
class StreamMetadata(val sampleRate: Int, val totalSamples: Long)
