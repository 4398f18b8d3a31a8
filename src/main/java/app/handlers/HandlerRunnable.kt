package app.handlers

import androidx.camera.core.d_2
import app.capture.ImageInfo
import app.dispatch5.ReplyHandler

/**
 * Runs a job picked by kind: 5 hands a captured image to its callback, 26 forgets an input-buffer future that is done.
 */
class HandlerRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        // Any other kind does nothing, and the casts throw if first or second has the wrong type.
        when (kind) {
            5 -> (first as ImageInfo.Callback).onCaptureSuccess(second as d_2)
            26 -> (first as ReplyHandler.Observer).futures.remove(second)
        }
    }
}
