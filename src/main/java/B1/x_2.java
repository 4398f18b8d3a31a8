package B1;

/** A media source. */
public final class x_2 {
    /**
     * Private and never called, so x_2 only scopes b_2.
     */
    private x_2() {
    }

    /** Names one media period of a source. */
    public static final class b_2 {
    }
}
