/*
 * Opens a camera only to close it again: on open it closes the device and completes. On disconnect
 * or error it closes the device and fails with a message naming the camera.
 */
package capture;

import android.hardware.camera2.CameraDevice;

import concurrent.CallbackToFuture.CompleterRef;

/** Closes the camera as soon as it opens, then completes; a camera error fails it. */
public final class ConfigCallback extends CameraDevice.StateCallback {
    public final CameraInstance camera;
    public final CompleterRef completer;

    public ConfigCallback(CameraInstance camera, CompleterRef completer) {
        this.camera = camera;
        this.completer = completer;
    }

    @Override
    public void onOpened(CameraDevice device) {
        // The device is closed before completion, so whoever waits on the completer finds it
        // already closed.
        device.close();
        completer.set(null);
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        closeAndFail(device, "disconnected");
    }

    @Override
    public void onError(CameraDevice device, int error) {
        closeAndFail(device, "error " + error);
    }

    private void closeAndFail(CameraDevice device, String what) {
        device.close();
        // For camera "0" and error 4, the message reads "Camera 0 error 4".
        completer.fail(new IllegalStateException("Camera " + camera.info.cameraId + " " + what));
    }
}
