package app.util;

/**
 * Argument checks that throw when they fail.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // Throws without a message, so the stack trace is all that locates the failure.
            throw new IllegalArgumentException();
        }
    }
}
