package mediacodec

/** Ranks decoders: a [ScoreProvider] scores each, and a failed capability query throws [DecoderQueryException]. */
class MediaCodecUtil {
    fun interface ScoreProvider<T> {
        fun getScore(value: T): Int
    }

    /**
     * The cause may be null.
     */
    class DecoderQueryException(cause: Throwable?) : Exception(cause)
}
