package app.video

import app.futures.ResultCallback
import encoder.EncoderImpl
import encoder.VideoEncoderSession
import videocapture.Recorder

/** Gives the recorder the encoder of its current session, or keeps why the setup failed. */
class SessionConfiguredCallback(private val setup: Recorder.SurfaceSetup, private val session: VideoEncoderSession) : ResultCallback {
    override fun onSuccess(result: Any?) {
        // Only an encoder from the recorder's current session is kept, so a result from an older
        // session is dropped.
        if (setup.`this$0`.encoderSession === session) setup.`this$0`.videoEncoder = result as EncoderImpl
    }

    override fun onFailure(error: Throwable) {
        setup.`this$0`.setupError = error
    }
}
