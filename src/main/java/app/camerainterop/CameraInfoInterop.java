package app.camerainterop;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Camera2 access to a camera's information.
 */
public class CameraInfoInterop {
    public final CameraInfoImpl cameraInfoImpl;

    public CameraInfoInterop(CameraCharacteristics characteristics) {
        // Each interop wraps the characteristics it was given in its own impl.
        cameraInfoImpl = new CameraInfoImpl(characteristics);
    }

    /** The camera's information as the camera2 device gives it. */
    public static class CameraInfoImpl {
        public final CameraCharacteristics characteristics;

        /**
         * Package-private, so only this package makes one.
         */
        CameraInfoImpl(CameraCharacteristics characteristics) {
            this.characteristics = characteristics;
        }
    }
}
