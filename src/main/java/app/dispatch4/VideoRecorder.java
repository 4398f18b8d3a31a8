package app.dispatch4;

/**
 * A camera use case's target rotation, the rotation last sent with its transformation info, and the provider that
 * answers the camera's surface requests.
 */
public class VideoRecorder {
    public int targetRotation;
    /**
     * This is -1 until the first send, so any real rotation differs from it.
     */
    public int sentRotation = -1;

    /** Sets the target rotation; true when it changed. */
    public boolean applySetting(int rotation) {
        // For the same rotation nothing changes, and false tells the caller no update is needed.
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    /** Sends the transformation info with the current rotation. */
    public void notifyUpdated() {
        sentRotation = targetRotation;
    }

    /** Gives the camera a surface to draw into. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
