package app.audio

/** An audio stream's contract with whoever reads it. */
interface AudioStreamContract {
    /** Told when the system silences the stream's recording or lets it through again. */
    fun interface Callback {
        /**
         * Runs on the executor the stream was given, not on the recording thread.
         */
        fun onSilenceStateChanged(silenced: Boolean)
    }
}
