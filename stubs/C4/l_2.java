// Stand-in for an R8-merged class of ExoPlayer and CameraX: the RTSP PLAY response, with the session timing (a) and
// the tracks' timings (b), and how many users the video stream has (c).
package C4;

import java.util.concurrent.atomic.AtomicInteger;

public class l_2 {
    public final o_2 a;
    public final k6.Q_2<?> b;
    public final AtomicInteger c = new AtomicInteger();

    public l_2() {
        this(null, null);
    }

    public l_2(o_2 timing, k6.Q_2<?> trackTimings) {
        a = timing;
        b = trackTimings;
    }
}
