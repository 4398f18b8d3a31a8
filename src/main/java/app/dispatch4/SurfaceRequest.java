package app.dispatch4;

/**
 * A request for a surface to draw camera frames on.
 */
public final class SurfaceRequest {
    private SurfaceRequest() {
    }

    /** Told each result for the request. */
    public interface Request {
        void fire(CaptureResult result);
    }
}
