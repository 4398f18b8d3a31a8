package audio

/** Sends an audio renderer's events to the listener its [binding] leads to. */
class Session(val binding: Binding) {
    class Binding(val owner: Owner)

    class Owner(val callbacks: Callbacks)

    interface Callbacks {
        fun onTrackConfig(config: Sink.TrackConfig)

        fun onFile(name: String)

        /**
         * Has an empty default, so implementers only need to override the events they care about.
         */
        fun onError(error: Exception) {}

        fun onCapture(counters: decoder.DecoderCounters) {}
    }
}
