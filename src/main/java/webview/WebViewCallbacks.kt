package webview

/** The webview plugin's result callback, under the name the JavaScript channel code uses. */
typealias WebViewCallbacks = app.bridge.ResultCallback
