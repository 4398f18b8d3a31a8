package encoder

import bufferstate.BufferProviderStatus
import observers.StateObserver
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/**
 * A media encoder: the encoded buffers it has handed out, and whether its source has stopped.
 */
class EncoderImpl {
    val encodedDataSet: MutableSet<EncodedDataImpl> = Collections.synchronizedSet(HashSet())

    @Volatile
    var sourceStopped = false

    fun signalSourceStopped() {
        sourceStopped = true
    }

    /** The byte-buffer input: its provider state and who observes it; open, so other inputs can be this type. */
    open class ByteBufferInput : EncoderInput.BufferProvider {
        val stateObservers: MutableMap<StateObserver, Executor> = ConcurrentHashMap()

        @Volatile
        var bufferProviderState = BufferProviderStatus.State.INACTIVE
    }
}
