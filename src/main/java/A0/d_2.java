package A0;

import app.pool.Preconditions;

/** Argument and state checks under their short names. */
public final class d_2 {
    private d_2() {
    }

    public static <T> T h(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void i(String message, boolean condition) {
        Preconditions.checkState(message, condition);
    }
}
