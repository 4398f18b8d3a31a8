package mediasource

import app.bridge.CallbackWrapper

/** Kind 3: runs a scheduled job, then settles its future with null, or with what the job threw. */
class ChainedTask(val kind: Int, val task: Runnable?, val completer: CallbackWrapper.Impl?) : Runnable {
    override fun run() {
        val future = completer!!.`this$0`
        // Only Exceptions settle the future; an Error leaves run and the future unset. A null
        // completer throws before the try.
        try {
            task!!.run()
            future.set(null)
        } catch (e: Exception) {
            future.setException(e)
        }
    }
}
