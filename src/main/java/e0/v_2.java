package e0;

/**
 * An encoder: whether the codec has signalled end of stream (A) and the source has stopped (B); its codec (e), which
 * a reset (i) makes ready for a new source.
 */
public class v_2 {
    public boolean A;
    public boolean B;
    public final Codec e = new Codec();

    /**
     * Clears both flags and the codec's stopped mark; the stop count is kept.
     */
    public void i() {
        A = false;
        B = false;
        e.stopped = false;
    }

    /** The media codec, running until stopped. */
    public static final class Codec {
        public boolean stopped;
        public int stops;

        public void stop() {
            stopped = true;
            // Counts every stop, even repeated ones.
            stops++;
        }
    }
}
