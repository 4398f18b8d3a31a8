package app.dispatch5

import app.futures.CallbackToFuture

/**
 * A codec input buffer: stamped, maybe marked as the end of the stream, then submitted once to the codec's queue.
 */
class InputBuffer(private val codecQueue: MutableCollection<InputBuffer>) {
    var timestamp = 0L
    var endOfStream = false
        private set
    /**
     * Completes only once, so submit queues the buffer at most once; a future cancelled first also
     * makes submit return false.
     */
    val terminationFuture = CallbackToFuture<Void?>()

    fun markEndOfStream() {
        endOfStream = true
    }

    /** Queues the buffer; false when it was already submitted. */
    fun submit(): Boolean = terminationFuture.complete(null).also { if (it) codecQueue.add(this) }
}
