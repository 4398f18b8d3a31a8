package jobs

import camera.FocusControl
import concurrent.CallbackToFuture

/** Kind 13: cancels the focus and metering run, settling the completer. */
class ActionRunnable(val kind: Int, val focusControl: FocusControl, val completer: CallbackToFuture.CompleterRef) : Runnable {
    /**
     * Each run hands the completer to focusControl, which settles it.
     */
    override fun run() = focusControl.cancelFocusAndMetering(completer)
}
