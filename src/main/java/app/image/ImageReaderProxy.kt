package app.image

import androidx.camera.core.e_2

/**
 * A reader of camera images.
 */
interface ImageReaderProxy {
    /** Told that a reader has an image ready. */
    fun interface Listener {
        /**
         * Gets the reader itself, so one listener can serve several readers.
         */
        fun onImage(reader: e_2)
    }
}
