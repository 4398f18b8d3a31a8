// Stand-in for ExoPlayer's utilities (R8-renamed): microseconds to milliseconds, formatting.
package T4;

import java.util.Locale;

public final class A_2 {
    private A_2() {
    }

    /** Unset and end-of-source times stay as they are. */
    public static long P(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static String n(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
