package processing

import android.graphics.SurfaceTexture
import android.os.Handler
import executor.HandlerExecutor
import gl.OpenGlRenderer

/**
 * Takes camera frames into a GL renderer on the GL thread, and counts the input surfaces it has handed out.
 */
class SurfaceProcessor(val renderer: OpenGlRenderer, val glHandler: Handler) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * Runs work on glHandler's thread.
     */
    val glExecutor = HandlerExecutor(glHandler)
    /**
     * Starts at 0 and counts the surfaces handed out.
     */
    var inputSurfaceCount = 0

    /**
     * Must run on the GL thread, since updateTexImage needs the texture's GL context to be current
     * there.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) = surfaceTexture.updateTexImage()
}
