package bufferstate

/**
 * Whether a buffer provider hands out buffers.
 */
interface BufferProviderStatus {
    enum class State { ACTIVE, INACTIVE }
}
