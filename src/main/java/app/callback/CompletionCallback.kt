package app.callback

import app.futures.ResultCallback
import encoder.VideoEncoderSession

/** Kind 9: a session whose encoder could not be configured is released at once. */
class CompletionCallback(private val session: VideoEncoderSession, private val kind: Int) : ResultCallback {
    override fun onSuccess(result: Any?) {}

    override fun onFailure(error: Throwable) {
        session.state = VideoEncoderSession.State.RELEASED
        // When a release completer is set, it completes with null after the state becomes
        // RELEASED.
        session.releasedCompleter?.set(null)
    }
}
