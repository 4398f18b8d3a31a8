/*
 * Posts camera device events to an executor. A disconnect and an open are wrapped in different
 * task types.
 */
package camerastate

import android.hardware.camera2.CameraDevice
import app.dispatch5.DispatchTask
import app.workers.WorkerTask
import java.util.concurrent.Executor

/** Camera device callbacks. */
class CameraDeviceCallbacks {
    class Forwarder(val executor: Executor, val delegate: CameraDevice.StateCallback) {
        fun onDisconnected(device: CameraDevice) = executor.execute(WorkerTask(14, this, device))

        fun onOpened(device: CameraDevice) = executor.execute(DispatchTask(10, this, device))
    }
}
