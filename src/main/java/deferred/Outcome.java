package deferred;

/**
 * The outcome of a call.
 */
public final class Outcome {
    private Outcome() {
    }

    /** An outcome that is a value. */
    public static final class Value {
        /**
         * May hold null; a null value is still a value outcome.
         */
        public final Object value;

        public Value(Object value) {
            this.value = value;
        }
    }
}
