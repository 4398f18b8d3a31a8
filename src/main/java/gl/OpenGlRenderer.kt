package gl

/**
 * The GL renderer's state that its callers check: whether it is set up, its thread and its input texture. The
 * drawing itself is the device's.
 */
class OpenGlRenderer {
    var initialized = false
    var glThread: Thread? = null
    var textureName = 0

    /** Sets the renderer up on the calling thread, which becomes its GL thread. */
    fun init(texture: Int) {
        glThread = Thread.currentThread()
        textureName = texture
        initialized = true
    }
}
