// Stand-in for Media3's RTP data loadable (R8-renamed): its event listener (c), which hands events to its target.
package androidx.media3.exoplayer.rtsp;

public class b_2 {
    public final Listener c;

    public b_2(Object target) {
        c = new Listener(target);
    }

    public static final class Listener {
        public final Object target;

        Listener(Object target) {
            this.target = target;
        }
    }
}
