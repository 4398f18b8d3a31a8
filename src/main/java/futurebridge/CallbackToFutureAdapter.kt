package futurebridge

import concurrent.CallbackToFuture

/** Turns a callback into a future: a resolver is handed the completer that settles it. */
object CallbackToFutureAdapter {
    /**
     * startOperation casts, so a completer that is not this Completer throws ClassCastException.
     */
    interface Resolver : CallbackToFuture.Mapper {
        fun attachCompleter(completer: Completer): Any?

        override fun startOperation(completer: CallbackToFuture.CompleterRef) = attachCompleter(completer as Completer)
    }

    /** The completer of the futures family, as resolvers of this name take it. */
    interface Completer : app.adapter.CallbackToFutureAdapter.CallbackRef<Any?>
}
