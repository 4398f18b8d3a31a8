package webview

/** The native side of the webview classes that Dart drives. */
class WebViewApi {
    /** A native object to be destroyed when Dart drops it. */
    interface Releasable {
        /**
         * Called once Dart drops the object; the native resources are released here.
         */
        fun destroy()
    }
}
