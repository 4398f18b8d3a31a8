package texture

import android.graphics.SurfaceTexture
import android.view.Surface

/** A view's surface and the texture behind it, with the listeners told when the surface goes. */
class TextureSurface {
    /**
     * Both start null; listeners are kept in the order added.
     */
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun onSurfaceDestroyed()
    }
}
