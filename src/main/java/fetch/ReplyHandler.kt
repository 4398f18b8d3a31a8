package fetch

import encoder.EncoderImpl
import java.util.concurrent.Executor

/** A media encoder as its inputs see it: the executor that runs its work. */
class ReplyHandler(executor: Executor) : EncoderImpl(executor) {
    /** The encoder's byte-buffer input. */
    inner class Pending : ByteBufferInput() {
        /**
         * Ties the input back to the encoder that made it, its outer instance.
         */
        override val owner get() = this@ReplyHandler
    }
}
