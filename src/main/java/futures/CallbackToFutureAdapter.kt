package futures

import java.util.concurrent.Executor

/**
 * Turns a callback into a future.
 */
object CallbackToFutureAdapter {
    /** Settles its future, itself, once; every completer of the futures family is this one type. */
    open class Completer : ListenableResult(), CallbackToFuture.CompleterRef, futurebridge.CallbackToFutureAdapter.Completer,
        i0.b_2.a_2<Any?> {
        val future get() = this

        override fun addCancelListener(listener: Runnable, executor: Executor) = addListener({ if (isCancelled) listener.run() }, executor)
    }
}
