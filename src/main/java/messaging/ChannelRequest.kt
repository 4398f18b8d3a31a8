package messaging

import app.messaging.ChannelReply

/** Requests that come in on a channel. */
class ChannelRequest {
    /** Answers a channel's message through its reply. */
    interface Handler {
        /**
         * Answers through reply; nothing is returned.
         */
        fun onChannelMessage(message: Any?, reply: ChannelReply)
    }
}
