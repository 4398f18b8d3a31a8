package webview

import android.os.Handler
import messaging.Messenger

/** The webview plugin's host: the instances Dart created, swept every [delay] ms, and the [api] that reaches Dart. */
class WebViewHost(@JvmField val api: Api, handler: Handler, delay: Long) {
    /**
     * The cache posts its first sweep as soon as the host is built.
     */
    @JvmField
    val cache = WeakInstanceCache(this, handler, delay)

    class Api(@JvmField val binaryMessenger: Messenger)
}
