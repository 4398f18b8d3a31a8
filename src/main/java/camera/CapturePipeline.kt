package camera

import analytics.ResultHandler
import android.hardware.camera2.CaptureResult
import concurrent.CallbackToFuture
import executors.TaskExecutor

/** The steps of a still capture. */
class CapturePipeline {
    /** What the steps of one capture share. */
    class PipelineState {
        var precaptureTriggered = false
    }

    class AeModeTask(val cameraControl: CameraControl)

    class AePreCaptureTask(val cameraControl: CameraControl, val captureState: PipelineState)

    class CaptureTask(val control: CameraControl, val scheduler: TaskExecutor) {
        companion object {
            /**
             * One second, in nanoseconds.
             */
            const val TIMEOUT_NANOS = 1000000000L
        }
    }

    /** Waits for the first capture result that its [handler] accepts; [future] gets that result. */
    class ResultListener(val handler: ResultHandler) : capture.CameraControl.ResultListener {
        val future = CallbackToFuture.ResultFuture()

        /**
         * Short-circuit: the future is set only for accepted results, and true removes this
         * listener.
         */
        override fun onResult(result: CaptureResult) = handler.check(result) && future.set(result)
    }
}
