package analytics

import android.hardware.camera2.CaptureResult

/** Kind 12: accepts a capture result once auto-exposure has converged. */
class ResultHandler(val kind: Int) {
    /**
     * A result without an AE state gives null, so check returns false.
     */
    fun check(result: CaptureResult) = result.get(CaptureResult.CONTROL_AE_STATE) == CaptureResult.CONTROL_AE_STATE_CONVERGED
}
