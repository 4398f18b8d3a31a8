package fetch

import encoder.EncoderImpl
import java.util.concurrent.Executor

/** A media encoder as its inputs see it: the executor that runs its work. */
class ReplyHandler(@JvmField val executor: Executor) {
    /** The encoder's byte-buffer input. */
    inner class Pending : EncoderImpl.ByteBufferInput() {
        val owner get() = this@ReplyHandler
    }
}
