package capture

import android.graphics.Bitmap

/**
 * The capture request that an image belongs to; it hears the postview bitmap.
 */
fun interface ImageInfo {
    /**
     * A fun interface, so a lambda can stand for the request.
     */
    fun onPostviewBitmapAvailable(bitmap: Bitmap)
}
