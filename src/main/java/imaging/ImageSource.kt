package imaging

import app.cameraimpl.ImageReaderProxy

/** A source of camera images; its [Listener] is told when one is ready. */
fun interface ImageSource : ImageReaderProxy {
    /**
     * Given the source that has an image, so one listener can serve several sources.
     */
    fun interface Listener {
        fun onImageReady(imageSource: ImageSource)
    }
}
