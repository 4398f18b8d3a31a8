package app.workers

import capture.CameraControl

/** Kind 9: removes a capture result listener from its camera control. */
class TaskRunnable(val kind: Int, val control: CameraControl, val listener: CameraControl.ResultListener) : Runnable {
    /**
     * The removal runs on whichever executor this runnable is posted to.
     */
    override fun run() = control.removeResultListener(listener)
}
