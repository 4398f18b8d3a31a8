package webview

/** The handler of Dart's answer to a request-loading message. */
typealias RequestReplyHandler = PageReplyHandler
