package app.video

import encoder.VideoEncoderSession
import futures.CallbackToFuture

/** Kind 0: keeps the completer that says the encoder session is released. */
class SessionResolver(private val session: VideoEncoderSession, private val kind: Int) : CallbackToFuture.Listener {
    override fun onFetchResult(completer: CallbackToFuture.CompleterRef): Any? {
        // Keeps the completer on the session, so code holding the session can complete the
        // released future.
        session.releasedCompleter = completer
        return "ReleasedFuture $session"
    }
}
