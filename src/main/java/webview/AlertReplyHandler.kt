package webview

/** Waits for Dart's answer to a JavaScript alert; [callback] gets its outcome. */
class AlertReplyHandler(val callback: (ResultWrapper) -> Unit)
