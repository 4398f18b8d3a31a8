package render

import messaging.MessageChannel
import webview.LongKey

/** Hands Dart's reply to [key]: no reply, or an error list, is a failure. */
class ReplyHandler(@JvmField val key: LongKey, @JvmField val kind: Int) : MessageChannel.Reply {
    /**
     * An empty or one-element list succeeds. Two or more elements, or no reply, fail.
     */
    override fun send(reply: List<Any?>?) = key.onResult(reply != null && reply.size <= 1)
}
