// Stand-in for ExoPlayer's RTSP session timing (R8-renamed): a Range header's start (a) and duration (b), in ms.
package C4;

import T3.a0_2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class o_2 {
    public static final o_2 c = new o_2(0, -9223372036854775807L);
    /**
     * Unlike ExoPlayer, this rejects a space beside the dash.
     */
    private static final Pattern RANGE = Pattern.compile("npt[:=](now|\\d+(?:\\.\\d+)?)-(\\d+(?:\\.\\d+)?)?");
    public final long a;
    public final long b;

    private o_2(long startMs, long durationMs) {
        a = startMs;
        b = durationMs;
    }

    /** A live session ("now") starts at 0; an open end has no duration. */
    public static o_2 a(String range) throws a0_2 {
        Matcher m = RANGE.matcher(range);
        if (!m.matches()) {
            throw a0_2.b(range, null);
        }
        long start = m.group(1).equals("now") ? 0 : (long) (Double.parseDouble(m.group(1)) * 1000);
        return new o_2(start, m.group(2) == null ? c.b : (long) (Double.parseDouble(m.group(2)) * 1000) - start);
    }
}
