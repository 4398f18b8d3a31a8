package camera

/** A camera as its open and reopen tasks see it. */
class CameraSession {
    var state = SessionState.REOPENING
    var available = true
    var captureSessionOpen = false

    fun handleOpened() {
        captureSessionOpen = true
    }

    /** Opens the camera even if another client holds it. */
    fun forceOpen(fromReopen: Boolean) {
        // Skips the availability check that tryOpen makes.
        state = SessionState.OPENED
    }

    fun tryOpen(fromReopen: Boolean) {
        // When the camera is not available, the state stays as it was.
        if (available) state = SessionState.OPENED
    }

    enum class SessionState { OPENED, REOPENING, REOPENING_QUIRK }

    /** Checks, once the camera may be configured, that it is still open. */
    class StateCheck(@JvmField val owner: CameraSession)

    /** Reopens [owner] after an error, by force when the error was that the camera is in use. */
    class Reopener(@JvmField val owner: CameraSession, private val cameraInUse: Boolean) {
        /**
         * Force is allowed only when the error was that the camera is in use.
         */
        fun canForceOpen() = cameraInUse

        class ReopenAttempt(@JvmField val parent: Reopener) {
            var cancelled = false
        }
    }
}
