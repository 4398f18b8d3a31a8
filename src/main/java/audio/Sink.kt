package audio

/** Where decoded audio is played. */
class Sink {
    /**
     * A data class, so two configs with equal fields are equal.
     */
    data class TrackConfig(val encoding: Int, val sampleRate: Int, val channelConfig: Int)
}
