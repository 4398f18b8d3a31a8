package camerahelpers

import android.hardware.camera2.CaptureResult
import capture.CameraControl
import concurrent.CallbackToFuture

/** Completes once [control] reports a capture taken at or after [time], so the settings of that time apply. */
class ControlResolver(val control: CameraControl, val time: Long) : CallbackToFuture.Mapper {
    override fun startOperation(completer: CallbackToFuture.CompleterRef): Any {
        // A result with no timestamp, or an earlier one, returns false and leaves the listener
        // registered.
        control.addResultListener { result ->
            val taken = result.get(CaptureResult.SENSOR_TIMESTAMP)
            (taken != null && taken >= time) && completer.set(null)
        }
        return "waitForSessionUpdateId:$time"
    }
}
