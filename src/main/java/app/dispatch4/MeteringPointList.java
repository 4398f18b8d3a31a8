package app.dispatch4;

import java.util.List;

/**
 * A focus and metering action: the points for auto focus, exposure and white balance, and after how long it cancels
 * itself (never if not positive).
 */
public final class MeteringPointList {
    public final List<Point> afPoints;
    public final List<Point> aePoints;
    public final List<Point> awbPoints;
    /**
     * Zero or negative means the action never cancels itself.
     */
    public final long autoCancelMillis;

    public MeteringPointList(List<Point> afPoints, List<Point> aePoints, List<Point> awbPoints, long autoCancelMillis) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelMillis = autoCancelMillis;
    }

    /** A point of the preview, 0 to 1 on each side, and the share of each side that its region takes. */
    public static final class Point {
        public final float x;
        public final float y;
        /**
         * A share of each side: 0.1 makes the region a tenth of the preview's width and height.
         */
        public final float size;

        public Point(float x, float y, float size) {
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }
}
