package app.cameraimpl;

import androidx.camera.core.d_2;

/**
 * A source of camera images, which tells its listener when an image is ready.
 */
public interface ImageReaderProxy {
    d_2 acquireLatestImage();

    interface OnImageAvailableListener {
        /**
         * Gets the reader itself, so one listener can serve several readers.
         */
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
