package app.video

import app.core.EncoderParams
import app.dispatch4.SurfaceRequest
import encoder.VideoEncoderSession
import futures.CallbackToFuture

/** Makes the session's encoder for a surface request; its future gets the encoder, and the session is then ready. */
class SurfaceResolver(
    private val session: VideoEncoderSession, private val request: SurfaceRequest, private val timebase: EncoderParams,
    private val videoSpec: Any?, private val config: VideoEncoderConfig,
) : CallbackToFuture.Listener {
    override fun onFetchResult(completer: CallbackToFuture.CompleterRef): Any? {
        try {
            // encoderFactory must be set; if it is null, the !! throws and the future fails just
            // as on a create error.
            completer.set(session.encoderFactory!!.create(session.executor, config))
            // Reached only when create returned, so a failed create leaves the state unchanged.
            session.state = VideoEncoderSession.State.READY
        } catch (e: Exception) {
            completer.fail(e)
        }
        return "ConfigureVideoEncoderFuture $session"
    }
}
