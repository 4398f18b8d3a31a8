package app.audio

import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioRecordingConfiguration
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** A buffered audio stream over the [audioStream] it reads. */
class AudioSourceHolder(val audioStream: AudioStream) {
    /** An audio stream over a recorder; its callback hears, on its executor, when the recording is silenced. */
    class AudioStream(val audioRecord: AudioRecord) : a0.h_2 {
        val started = AtomicBoolean(false)
        val released = AtomicBoolean(false)
        var callback: AudioStreamContract.Callback? = null
        var callbackExecutor: Executor? = null
        var routingCallback: AudioManager.AudioRecordingCallback? = null

        /** Starts recording once; a recorder that does not start fails it. */
        override fun d() {
            checkNotReleased()
            // getAndSet makes any second call a no-op, even from another thread.
            if (started.getAndSet(true)) return
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                // Resets the flag so that a later call can try to start again.
                started.set(false)
                throw a0.h_2.a_2("Unable to start AudioRecord with state: " + audioRecord.recordingState)
            }
        }

        fun checkNotReleased() = check(!released.get()) { "AudioStream has been released." }

        /** Passes on the silencing of this stream's recording. */
        inner class RoutingCallback : AudioManager.AudioRecordingCallback() {
            override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>) {
                // Only configs for this recorder's session count; all others are ignored.
                val config = configs.firstOrNull { it.clientAudioSessionId == audioRecord.audioSessionId } ?: return
                // Nothing is sent unless the executor is set. The callback is read when the task
                // runs, so a null callback by then drops it.
                callbackExecutor?.execute { callback?.onSilenceStateChanged(config.isClientSilenced) }
            }
        }
    }
}
