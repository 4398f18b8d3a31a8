package app.adapter

import concurrent.CallbackToFuture

/** Turns a callback into a future, under the names the camera and video code use. */
object CallbackToFutureAdapter {
    /** Starts the resolver with the completer of a new future; the future is its own completer. */
    @JvmStatic
    fun toFuture(resolver: CallbackToFuture.Mapper) = CallbackToFuture.of(resolver)

    /** The side that settles a future; every completer of the futures family is one. */
    interface CallbackRef<T> : CallbackToFuture.CompleterRef {
        // setException only forwards to fail, so both settle the future the same way.
        fun setException(error: Throwable) = fail(error)
    }
}
