package webview

import android.webkit.ValueCallback

/** Told whether cookies were removed; hands it on to [adapter]. */
class CookieRemovalCallback(@JvmField val kind: Int, @JvmField val adapter: ReplyAdapter) : ValueCallback<Boolean> {
    /**
     * Passes the result on unchanged.
     */
    override fun onReceiveValue(value: Boolean) = adapter.send(value)
}
