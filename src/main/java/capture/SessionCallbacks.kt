package capture

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

/** A capture session's callbacks; a [Forwarder] hands them to the session [Forwarder.listener] it wraps. */
class SessionCallbacks {
    fun interface StateCallback {
        /**
         * Either argument may be null, so the listener must handle a missing session or surface.
         */
        fun onSurfacePrepared(session: CameraCaptureSession?, surface: Surface?)
    }

    /**
     * The wrapped listener is fixed at construction and can't be swapped later.
     */
    class Forwarder(val listener: StateCallback)
}
