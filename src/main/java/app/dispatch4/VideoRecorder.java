package app.dispatch4;

/**
 * A camera use case's target rotation, and the rotation last sent with its transformation info.
 */
public class VideoRecorder {
    public int targetRotation;
    public int sentRotation = -1;

    /** Sets the target rotation; true when it changed. */
    public boolean applySetting(int rotation) {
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
}
