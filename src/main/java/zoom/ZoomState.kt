package zoom

/** A camera's zoom ratio. */
class ZoomState(ratio: Float) {
    var ratio = ratio
        private set

    fun setZoomRatio(value: Float) {
        ratio = value
    }

    companion object {
        /** A copy that later changes leave alone. */
        @JvmStatic
        fun copyOf(state: ZoomState) = ZoomState(state.ratio)
    }
}
