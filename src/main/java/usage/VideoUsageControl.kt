package usage

import java.util.concurrent.atomic.AtomicInteger

/** How many users the video stream has. */
class VideoUsageControl {
    /**
     * Starts at 0; atomic so concurrent counts are not lost.
     */
    val videoUsage = AtomicInteger()
}
