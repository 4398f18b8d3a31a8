package webview

import app.bridge.ResultCallback
import messaging.MessageChannel

/** Turns Dart's answer to a webview message into the result of [callback]. */
class PageReplyHandler(val kind: Int, val callback: ResultCallback) : MessageChannel.Reply {
    /**
     * Success only for a reply of zero or one entries. Otherwise the entries are joined with ", ",
     * so ["code", "msg"] gives "code, msg"; a null reply gives the connection message.
     */
    override fun send(reply: List<Any?>?) = callback(
        if (reply != null && reply.size <= 1) Result.success(Unit)
        else Result.failure(IllegalStateException(reply?.joinToString() ?: "Unable to establish connection on channel."))
    )
}
