package encoder

import futures.CallbackToFuture

/** A video encoder's session, with the completer that says it is ready to release. */
class VideoEncoderSession {
    var readyFuture: CallbackToFuture.CompleterRef? = null
}
