package r1;

/** A holder of steps. */
public final class j_2 {
    private j_2() {
    }

    /** A step run on its own (c), counted. */
    public static class a_2 {
        public int runs;

        /**
         * Each call adds one to runs, with no limit or reset.
         */
        public void c() {
            runs++;
        }
    }
}
