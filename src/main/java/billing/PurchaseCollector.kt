package billing

import app.messaging.ChannelReply

/** The answer to one purchases query: the responses gathered for it, and the reply that takes them. */
class PurchaseCollector(@JvmField val callback: ChannelReply) {
    /**
     * Starts empty and keeps results in the order they are added.
     */
    val results = ArrayList<Any?>()
}
