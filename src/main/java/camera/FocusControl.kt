package camera

import concurrent.CallbackToFuture
import concurrent.CallbackToFutureAdapter
import future.ListenableFuture
import java.util.concurrent.Executor

/** The camera's focus and metering: its auto-exposure mode and precapture trigger, changed on [executor]. */
class FocusControl(val executor: Executor) {
    var aeModeOn = false
    var aePrecaptureTriggered = false

    fun updateAeMode(on: Boolean): ListenableFuture<Any?> {
        aeModeOn = on
        return CallbackToFutureAdapter.Completer<Any?>().apply { set(null) }
    }

    fun triggerAePrecapture(completer: CallbackToFutureAdapter.Completer<Any?>) {
        aePrecaptureTriggered = true
        completer.set(null)
    }

    /** Cancels the focus and metering run, and with it a triggered precapture. */
    fun cancelFocusAndMetering(completer: CallbackToFuture.CompleterRef) {
        aePrecaptureTriggered = false
        completer.set(null)
    }
}
