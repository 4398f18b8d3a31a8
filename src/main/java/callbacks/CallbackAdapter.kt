package callbacks

import camera.CameraCore
import functions.Supplier

/** Kind 2: the future of the camera library's initialisation. */
class CallbackAdapter(private val camera: CameraCore?, private val kind: Int) : Supplier {
    /**
     * Throws NullPointerException when this was built with a null camera.
     */
    override fun get() = camera!!.initializeFuture
}
