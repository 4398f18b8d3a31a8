package output

/** Queues frames for output; a requested flush drops those queued. */
class OutputRenderer {
    var flushRequested = false
    val queued = ArrayList<Any?>()

    /**
     * Does nothing unless a flush was requested. When one was, it clears the queue and the request
     * together.
     */
    fun flush() {
        if (flushRequested) {
            queued.clear()
            flushRequested = false
        }
    }
}
