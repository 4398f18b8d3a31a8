package capture

import androidx.camera.core.d_2
import processing.Packet

/**
 * The capture pipeline's postview step: the input edge's format, and the stages that turn an input packet into a
 * bitmap.
 */
class CaptureCallbacks(val inputEdge: InputEdge, val postviewProcessor: PostviewProcessor, val bitmapConverter: BitmapConverter) {
    class InputEdge(val outputFormat: Int)

    /**
     * Pairs a request with its image; both are fixed at construction.
     */
    class InputPacket(private val imageInfo: ImageInfo, private val imageProxy: d_2) {
        fun getImageInfo() = imageInfo

        fun getImageProxy() = imageProxy
    }

    fun interface PostviewProcessor {
        fun process(input: InputPacket): Any?
    }

    fun interface BitmapConverter {
        fun convert(packet: Packet): Any?
    }
}
