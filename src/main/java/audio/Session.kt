package audio

/** Sends an audio renderer's events to the listener its [binding] leads to. */
class Session(@JvmField val binding: Binding) {
    class Binding(@JvmField val owner: Owner)

    class Owner(@JvmField val callbacks: Callbacks)

    interface Callbacks {
        fun onTrackConfig(config: Sink.TrackConfig)

        fun onFile(name: String)
    }
}
