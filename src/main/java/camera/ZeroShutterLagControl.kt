package camera

import androidx.camera.core.d_2

/** Zero-shutter-lag capture: keeps the latest camera images in a small ring buffer. */
class ZeroShutterLagControl {
    val imageBuffer = RingBuffer(3)

    /** Holds the newest images; the oldest is closed when a new one pushes it out. */
    class RingBuffer(private val capacity: Int) {
        val images = ArrayDeque<d_2>()

        @Synchronized
        fun enqueue(image: d_2) {
            images.addLast(image)
            // The evicted image is closed here, and at most capacity images stay queued.
            if (images.size > capacity) images.removeFirst().close()
        }
    }
}
