// Stand-in for CameraX's encoder (R8-renamed), as the recorder holds it.
package app.dispatch5

/** A media encoder as the recorder holds it; [m] starts it. */
class v_2 {
    var started = false
        private set

    fun m() {
        started = true
    }

    /** The encoder's callback, told on the encoder's executor. */
    fun interface c_2 {
        fun a()
    }
}
