/*
 * Wraps the system camera manager so that opening a camera reports its failures as one checked
 * exception. The Manager is built with the opener and forwards each open call with the caller's
 * executor and state callback.
 */
package device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import executors.SerialExecutor;

/** Opens camera devices through the system's camera manager. */
public final class CameraOpener {
    public final Manager manager;

    public CameraOpener(CameraManager cameras) {
        this.manager = new Manager(cameras);
    }

    public static final class Manager {
        private final CameraManager cameras;

        Manager(CameraManager cameras) {
            this.cameras = cameras;
        }

        public void openCamera(String cameraId, SerialExecutor executor, CameraDevice.StateCallback callback)
                throws CameraAccessFailure {
            try {
                // The opened device arrives later through the callback on the executor, not as a
                // return value.
                cameras.openCamera(cameraId, executor, callback);
            } catch (CameraAccessException | IllegalArgumentException e) {
                // Both access errors and bad camera ids become CameraAccessFailure, which keeps
                // the original cause and its message.
                throw new CameraAccessFailure(e);
            }
        }
    }
}
