package core

/**
 * A camera as the camera code sees it, and the states it goes through.
 */
interface CameraInternal {
    /**
     * A camera is only open or closed here.
     */
    enum class State { OPEN, CLOSED }
}
