package webview

/** The proxy API that makes the native objects Dart asks for, registered with its [host]. */
class WebViewInstanceManager(val host: Any?) {
    /** A native object made for Dart. */
    class Entry(val api: WebViewInstanceManager) : WebViewApi.Releasable {
        var destroyed = false

        /**
         * This only sets the flag, so calling it twice changes nothing.
         */
        override fun destroy() {
            destroyed = true
        }
    }
}
