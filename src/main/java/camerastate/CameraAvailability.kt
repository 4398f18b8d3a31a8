/*
 * Posts camera-unavailable events to an executor, so the work runs there and not on the caller's
 * thread.
 */
package camerastate

import android.hardware.camera2.CameraManager
import app.workers.WorkerTask
import java.util.concurrent.Executor

/** Camera availability callbacks. */
class CameraAvailability {
    class Forwarder(val executor: Executor, val delegate: CameraManager.AvailabilityCallback) {
        fun onCameraUnavailable(cameraId: String) = executor.execute(WorkerTask(15, this, cameraId))
    }
}
