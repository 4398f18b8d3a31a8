package recording

/** The video recorder's state as its task that starts pending recordings sees it. */
class RecordingController {
    val lock = Any()
    var state = State.CONFIGURING
    var pendingRequest: Any? = null
    var shuttingDown = false
    var sourceStatus = SourceInfo.Status.INACTIVE
    var pendingOutput: PendingOutput? = null
    var activeRecording: Any? = null
    var started: PreparedRecording? = null

    /** Back to idle, with no pending recording. */
    fun resetState() {
        state = State.IDLING
    }

    /** Makes the pending recording the active one, paused if it was to start paused. */
    fun prepareRecording(pendingState: State): PreparedRecording? {
        // Without a pending output, nothing changes and null is returned.
        val output = pendingOutput ?: return null
        // Cleared here, so the same output cannot be prepared twice.
        pendingOutput = null
        pendingRequest = output
        // Any other pending state, PENDING_RECORDING included, starts out recording.
        state = if (pendingState == State.PENDING_PAUSED) State.PAUSED else State.RECORDING
        return PreparedRecording(output)
    }

    fun start(recording: PreparedRecording, paused: Boolean) {
        started = recording
        // Sets paused on the very object just stored in started.
        recording.paused = paused
    }

    fun finish(output: PendingOutput, reason: Int, error: RuntimeException?) {
        output.finish(reason, error)
    }

    enum class State { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED }

    class PreparedRecording(val output: PendingOutput) {
        var paused = false
    }

    companion object {
        @JvmField
        val INACTIVE_ERROR = RuntimeException("The video frame producer became inactive before any data was received.")
    }
}
