package app.dispatch4;

import app.futureutil.FutureResult;

/**
 * A camera's control, as the camera hands it out.
 */
public interface CameraControl {
    /** Cancels focus and metering; the future is done once the camera has. */
    FutureResult cancelFocus();
}
