package app.dispatch4;

/**
 * A video recorder, and the provider that answers the camera's surface requests.
 */
public class VideoRecorder {
    /** Gives the camera a surface to draw into. */
    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
