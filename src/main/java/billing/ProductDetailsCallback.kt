package billing

import messaging.MessageChannel

/** The answer to one product details query: the responses gathered for it, and the reply that takes them. */
class ProductDetailsCallback(val reply: MessageChannel.Reply) {
    /**
     * Starts empty and keeps responses in the order they are added.
     */
    val responses: MutableList<Any?> = ArrayList()
}
