package a0;

/** An audio stream, started by d. */
public interface h_2 {
    /**
     * Failing to start is a checked exception the caller must handle.
     */
    void d() throws a_2;

    /** The stream could not start. */
    class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
