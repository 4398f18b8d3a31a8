package audio

import encoder.EncoderInput
import videocapture.Recorder
import java.util.concurrent.Executor

/**
 * The microphone source that fills an encoder's buffers: its state, its buffer provider, its last amplitude, and the
 * callback it calls on its callback executor; its own work runs on [executor].
 */
class AudioSource(val executor: Executor = Executor(Runnable::run)) {
    enum class InternalState { CONFIGURED, STARTED, RELEASED }

    var state = InternalState.CONFIGURED
    var bufferProvider: EncoderInput.BufferProvider? = null
    var callback: Recorder.AudioSourceCallback? = null
    var callbackExecutor: Executor? = null

    @Volatile
    var audioAmplitude = 0.0

    fun resetBufferProvider(provider: EncoderInput.BufferProvider) {
        bufferProvider = provider
    }
}
