package app.cameraimpl;

/**
 * A camera filter that keeps the cameras facing one way.
 */
public class LensFacingFilter {
    /**
     * Kept as given; no value is checked here.
     */
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
