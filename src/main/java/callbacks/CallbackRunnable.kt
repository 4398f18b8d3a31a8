package callbacks

import android.graphics.Bitmap
import capture.ImageInfo

/**
 * Runs a capture callback on the thread it is posted to; [kind] picks it: 7 hands a postview bitmap to its request.
 */
class CallbackRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Kinds other than 7 do nothing; for 7, wrong types throw ClassCastException.
        when (kind) {
            7 -> (target as ImageInfo).onPostviewBitmapAvailable(argument as Bitmap)
        }
    }
}
