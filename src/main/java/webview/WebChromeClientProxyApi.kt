package webview

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** The Dart API of web chrome clients. */
class WebChromeClientProxyApi {
    /** A web chrome client whose file chooser and console callbacks answer at once with the values Dart set. */
    class WebChromeClientImpl : WebChromeClient() {
        var synchronousReturnValue = false
        var enabled = false

        /**
         * True tells the WebView the chooser is handled, so the callback must then be answered.
         */
        override fun onShowFileChooser(view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?) = synchronousReturnValue

        /**
         * True marks the message handled; false lets the WebView log it itself.
         */
        override fun onConsoleMessage(message: ConsoleMessage?) = enabled
    }
}
