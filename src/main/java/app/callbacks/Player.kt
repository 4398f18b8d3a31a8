package app.callbacks

import video.VideoSize

/** A media player, as its listeners see it. */
interface Player {
    interface Listener {
        /**
         * Receives the video's size after it changes.
         */
        fun onVideoSizeChanged(videoSize: VideoSize)
    }
}
