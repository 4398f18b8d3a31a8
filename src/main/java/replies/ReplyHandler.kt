package replies

/** The webview plugin's reply handler, under the name the JavaScript channel code uses. */
typealias ReplyHandler = webview.PageReplyHandler
