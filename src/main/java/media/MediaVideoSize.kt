package media

/** A video's size in pixels. */
data class MediaVideoSize(val width: Int, val height: Int)
