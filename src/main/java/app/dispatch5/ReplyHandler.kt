package app.dispatch5

import app.futures.CallbackToFuture
import encoder.EncoderImpl
import java.util.concurrent.Executor

/**
 * A media encoder: its state, the input buffers it hands out, and the error that ends its work.
 */
class ReplyHandler(@JvmField val config: Any, executor: Executor) : EncoderImpl(executor) {
    var state = State.CONFIGURED

    /** The future of the next input buffer the codec frees. */
    fun newFuture() = CallbackToFuture<InputBuffer>()

    /** Puts the encoder in error and tells its callback; a released encoder stays released and tells nothing. */
    fun reportError(code: Int, message: String?, cause: Throwable) {
        // A released encoder stays released: it takes no error state and calls no callback.
        if (state == State.RELEASED) return
        // Overwrites any other state, a pending start or release included.
        state = State.ERROR
        // The callback runs on its executor; with no executor or no callback, nobody is told.
        callbackExecutor?.execute { callback?.onEncodeError(cause) }
    }

    enum class State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    /** The byte-buffer input of the encoder: whether its buffer provider is active, and the buffer futures it gave out. */
    inner class Observer : ByteBufferInput() {
        override val owner get() = this@ReplyHandler
        val futures = ArrayList<CallbackToFuture<InputBuffer>>()
    }

    /** The codec's callback, which reports to its encoder. */
    inner class Holder {
        val owner get() = this@ReplyHandler
    }
}
