package connection

/** A connection that tells its [callback], if it still has one, when it is released. */
class ConnectionHolder {
    var callback: Runnable? = null
    var released = false

    fun release() {
        // Marked released before the callback runs, so the callback sees released as true.
        released = true
        callback?.run()
    }
}
