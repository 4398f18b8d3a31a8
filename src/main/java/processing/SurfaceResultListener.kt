package processing

import android.graphics.SurfaceTexture
import android.view.Surface
import app.dispatch4.SurfaceRequest
import java.util.function.Consumer

/**
 * Releases an input texture and its surface once the camera hands the surface back.
 */
class SurfaceResultListener(processor: SurfaceProcessor, request: SurfaceRequest, private val texture: SurfaceTexture, private val surface: Surface) : Consumer<Surface> {
    override fun accept(returned: Surface) {
        // The listener is cleared first, so no frame callback arrives for a released texture.
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
