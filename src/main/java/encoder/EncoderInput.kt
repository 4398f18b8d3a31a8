package encoder

/**
 * An encoder's input, and the provider of its buffers.
 */
interface EncoderInput {
    /**
     * A marker type that declares no methods.
     */
    interface BufferProvider
}
