package camera

import java.util.concurrent.Executor

/** A camera's controls, with its focus and metering control. */
class CameraControl(executor: Executor) : capture.CameraControl(executor) {
    val focusMeteringControl = FocusControl(executor)

    fun addCaptureResultListener(listener: CapturePipeline.ResultListener) = addResultListener(listener)
}
