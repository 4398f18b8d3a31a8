package connection

/** Told when its connection drops; [current] is the session while connected. */
class ConnectionCallback(@JvmField var current: Any?) {
    var disconnected = false

    fun session() = current

    fun onDisconnected() {
        // The flag stays set, and current is left unchanged.
        disconnected = true
    }
}
