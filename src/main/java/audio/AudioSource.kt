package audio

import encoder.EncoderInput

/**
 * The microphone source that fills an encoder's buffers: its state, its buffer provider and its last amplitude.
 */
class AudioSource {
    enum class InternalState { CONFIGURED, STARTED, RELEASED }

    var state = InternalState.CONFIGURED
    var bufferProvider: EncoderInput.BufferProvider? = null

    @Volatile
    var audioAmplitude = 0.0

    fun resetBufferProvider(provider: EncoderInput.BufferProvider) {
        bufferProvider = provider
    }
}
