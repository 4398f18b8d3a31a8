package app.camerainterop;

/**
 * Camera2 capture request settings to apply to a camera.
 */
public class CaptureRequestOptions {
}
