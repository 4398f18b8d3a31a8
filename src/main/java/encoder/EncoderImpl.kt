package encoder

import app.state.StateHolder
import observers.StateObserver
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * A media encoder: the executor its work runs on, the encoded buffers it has handed out, and whether its source
 * has stopped; open, so other encoder types can be this one.
 */
open class EncoderImpl(@JvmField val executor: Executor) {
    /**
     * A synchronized set, so buffers can be added and removed from several threads; iterating
     * still needs its lock.
     */
    val encodedDataSet: MutableSet<EncodedDataImpl> = Collections.synchronizedSet(HashSet())

    /**
     * Volatile, so a stop set on one thread is seen on others.
     */
    @Volatile
    var sourceStopped = false
    var callback: EncoderCallback? = null
    var callbackExecutor: Executor? = null

    /** Its callback's stop comes once the source stopped. */
    fun signalSourceStopped() {
        sourceStopped = true
        // Without an added observer nothing hears the stop; the callback is read when the task
        // runs.
        callbackExecutor?.execute { callback?.onEncodeStop() }
    }

    fun addObserver(callback: EncoderCallback, executor: Executor) {
        // A second call replaces the first observer; only one is kept.
        this.callback = callback
        callbackExecutor = executor
    }

    /** The byte-buffer input: its encoder, its provider state and who observes it; open, so other inputs can be this type. */
    open inner class ByteBufferInput : EncoderInput.BufferProvider {
        /**
         * Open, so a subclass may answer another encoder.
         */
        open val owner: EncoderImpl get() = this@EncoderImpl
        val stateObservers: MutableMap<StateObserver, Executor> = ConcurrentHashMap()

        @Volatile
        var state = StateHolder.State.INACTIVE
    }
}
