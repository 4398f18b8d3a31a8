package surface

/** How a camera surface is transformed for display, and whether YUV input is asked for. */
class ResultHandler(val yuvRequested: Boolean = false)
