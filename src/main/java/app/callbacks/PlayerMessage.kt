package app.callbacks

/**
 * A message for a target, sent at a window index and position; marked processed once handled.
 */
class PlayerMessage(val target: Target, val windowIndex: Int, val positionMs: Long) {
    var processed = false
        private set
    var delivered = false
        private set

    fun interface Target {
        fun deliver(a: Int, b: Long)
    }

    @Synchronized
    fun markProcessed(delivered: Boolean) {
        // A message that was delivered stays delivered, even if it is marked again without
        // delivery.
        this.delivered = this.delivered || delivered
        processed = true
        (this as Object).notifyAll()
    }
}
