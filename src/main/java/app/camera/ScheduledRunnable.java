/*
 * When its sequence still matches the focus control's current one, this scheduled task does
 * several things in order. It drops the focus result listener, fails any pending focus future,
 * clears the auto focus, exposure and white balance metering regions, and then pushes the session
 * config again.
 */
package app.camera;

import android.hardware.camera2.params.MeteringRectangle;
import app.dispatch4.CameraOperations;
import camera.FocusControl;

/** Kind 1: cancels the focus and metering action of its sequence, unless a newer one took over. */
public final class ScheduledRunnable implements Runnable {
    private final int kind;
    private final long sequence;
    private final FocusControl handler;

    public ScheduledRunnable(int kind, long sequence, FocusControl handler) {
        this.kind = kind;
        this.sequence = sequence;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A newer focus request changed the sequence, so this stale cancel must leave that
        // request's state alone.
        if (handler.focusSequence != sequence) {
            return;
        }
        handler.cameraControl.removeCaptureResultListener(handler.focusListener);
        if (handler.focusCompleter != null) {
            handler.focusCompleter.setException(new CameraOperations.CameraException("Cancelled by cancelFocusAndMetering()"));
            handler.focusCompleter = null;
        }
        handler.afRectangles = new MeteringRectangle[0];
        handler.aeRectangles = new MeteringRectangle[0];
        handler.awbRectangles = new MeteringRectangle[0];
        handler.cameraControl.updateSessionConfig();
    }
}
