// Stand-in for Media3's RTSP media period (R8-renamed): its client (d), whose message channel (A) keeps the
// interleaved listeners by channel (c); whether RTP runs over TCP (N); its track setup (y), counted; its load infos (d_2);
// whether it finished preparing (w).
package androidx.media3.exoplayer.rtsp;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Client d = new Client();
    public boolean N;
    public int trackSetups;
    public boolean prepared;

    public void y() {
        trackSetups++;
    }

    public static void w(f_2 period) {
        period.prepared = true;
    }

    public static final class Client {
        public final Channel A = new Channel();
    }

    public static final class Channel {
        public final Map<Integer, Object> c = new HashMap<>();
    }

    /** A track's loading, with its transport (c). */
    public static final class d_2 {
        public String c;
        public final f_2 this$0;

        public d_2(f_2 period) {
            this$0 = period;
        }
    }
}
