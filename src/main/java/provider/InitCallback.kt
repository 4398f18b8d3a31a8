package provider

import app.futures.ResultCallback
import camera.CameraCore
import futurebridge.CallbackToFutureAdapter

/** Ends the provider's initialisation future as the camera library's initialisation ended. */
class InitCallback(private val completer: CallbackToFutureAdapter.Completer, private val camera: CameraCore?) : ResultCallback {
    override fun onSuccess(result: Any?) {
        // The future carries no value, only completion, so the result is dropped.
        completer.set(null)
    }

    override fun onFailure(error: Throwable) {
        // The error is passed through unchanged.
        completer.setException(error)
    }
}
