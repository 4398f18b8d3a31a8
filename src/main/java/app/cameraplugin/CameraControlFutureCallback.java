package app.cameraplugin;

/**
 * Answers a cancel-focus call once the camera has cancelled.
 */
public class CameraControlFutureCallback extends CaptureRequestFutureCallback {
    public CameraControlFutureCallback(CameraInfoCallback callback) {
        // Answers through the cancel-focus reply: nothing on success, the error on failure.
        super(callback);
    }
}
