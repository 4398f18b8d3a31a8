package app.capture;

import androidx.camera.core.d_2;

/**
 * A camera image together with the capture request it belongs to.
 */
public class ImageProxyResult {
    /**
     * Both fields are fixed at construction, so an image stays paired with its request.
     */
    public final Object request;
    public final d_2 image;

    public ImageProxyResult(Object request, d_2 image) {
        this.request = request;
        this.image = image;
    }
}
