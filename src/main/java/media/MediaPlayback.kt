package media

/** A media player, as its listeners see it. */
interface MediaPlayback {
    interface Listener {
        /**
         * State and play-when-ready arrive together, so a change to either comes in one call.
         */
        fun onPlaybackStateChanged(playbackState: Int, playWhenReady: Boolean)

        fun onVideoSizeChanged(videoSize: MediaVideoSize)
    }
}
