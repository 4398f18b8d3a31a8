// Stand-in for ExoPlayer's RTSP PLAY response (R8-renamed): the session timing (a) and the tracks' timings (b).
package C4;

public final class l_2 {
    public final o_2 a;
    public final k6.Q_2<?> b;

    public l_2(o_2 timing, k6.Q_2<?> trackTimings) {
        a = timing;
        b = trackTimings;
    }
}
