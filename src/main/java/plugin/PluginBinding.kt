package plugin

import app.messaging.ChannelReply

/** A plugin's answer to a method call, through its [channel]. */
class PluginBinding(@JvmField val channel: Result) {
    /** The answer to Dart's call: none at all when the method is unknown. */
    class Result(private val reply: ChannelReply) {
        /**
         * Sends null, exactly what success(null) sends.
         */
        fun notImplemented() = reply.reply(null)

        fun success(value: Any?) = reply.reply(value)
    }
}
