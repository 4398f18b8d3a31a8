package app.dispatch4;

import android.view.Surface;

/**
 * What became of a surface given to a request: a code (3 when one was given already) and the surface.
 */
public final class SurfaceEvent {
    /**
     * A code of 3 means a surface had already been given to the request.
     */
    public final int code;
    public final Surface surface;

    public SurfaceEvent(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
