package camerainternal

/** Keeps a capture session's place in the [dispatcher] repository, and tells [stateCallback] when it closes. */
open class RequestDispatcher(val dispatcher: Repository, val stateCallback: StateCallback) {
    var captureSession: Any? = null
    var closed = false

    fun onClosed(session: WebViewClientFlutterApi) {
        // Marks this dispatcher closed; the session argument is not consulted here.
        closed = true
    }

    class Repository {
        val lock = Any()
        /**
         * LinkedHashSet keeps insertion order and ignores a second add of the same dispatcher.
         */
        val pending = LinkedHashSet<RequestDispatcher>()
        val active = LinkedHashSet<RequestDispatcher>()
    }

    fun interface StateCallback {
        fun onClosed(session: WebViewClientFlutterApi)
    }
}
