package webview

import app.messaging.ChannelReply

/** Sends an asynchronous result to Dart as a one-element reply. */
class ReplyAdapter(@JvmField val reply: ChannelReply, @JvmField val kind: Int) {
    /**
     * Even a null value is wrapped, so Dart always receives a one-element list.
     */
    fun send(value: Any?) = reply.reply(listOf(value))
}
