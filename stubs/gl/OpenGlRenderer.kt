// Stand-in for CameraX's GL renderer: the state its callers check; the drawing is the device's.
package gl

/**
 * The GL renderer's state that its callers check: whether it is set up, its thread and its input texture. The
 * drawing itself is the device's.
 */
class OpenGlRenderer {
    var initialized = false
    var glThread: Thread? = null
    var textureName = 0
    var inputFormat = GlUtils.InputFormat.DEFAULT
    val shaderProvider: Any? = null
    var shadersFormat: GlUtils.InputFormat? = null

    /** Builds the shaders, from the provider's if any, for the current input format. */
    fun loadShaders(provider: Any?) {
        shadersFormat = inputFormat
    }

    /** Sets the renderer up on the calling thread, which becomes its GL thread. */
    fun init(texture: Int) {
        // A second init is not refused, unlike CameraX's renderer, which throws.
        glThread = Thread.currentThread()
        textureName = texture
        initialized = true
    }
}
