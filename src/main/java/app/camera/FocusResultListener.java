package app.camera;

import android.hardware.camera2.CaptureResult;
import camera.FocusControl;
import capture.CameraControl;

/**
 * Ends a focus request from the capture results: once auto focus locks when it runs and the camera has auto focus,
 * at the first result otherwise.
 */
public final class FocusResultListener implements CameraControl.ResultListener {
    private final FocusControl handler;
    private final boolean autoFocus;

    public FocusResultListener(FocusControl handler, boolean autoFocus, long sessionUpdateId) {
        this.handler = handler;
        this.autoFocus = autoFocus;
    }

    @Override
    public boolean onResult(CaptureResult result) {
        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        // A result with no auto focus state counts as 0, which is CONTROL_AF_STATE_INACTIVE.
        handler.retryCount = state == null ? 0 : state;
        boolean focused = handler.retryCount == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        if (handler.focusInProgress) {
            // False waits for a later result while auto focus has not yet locked, focused or not.
            if (autoFocus && !focused && handler.retryCount != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                return false;
            }
            // Without auto focus any result is a success. With it, a NOT_FOCUSED_LOCKED lock is a
            // failure.
            handler.focusSucceeded = !autoFocus || focused;
        }
        handler.focusInProgress = false;
        handler.focusCompleted = true;
        handler.completeFocus();
        return true;
    }
}
