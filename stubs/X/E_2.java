// Stand-in for CameraX's video recorder (R8-renamed): the recording in progress (p), whether it is stopping (q), its
// audio (G) and video (E) encoders, whether a resume waits for the video encoder (e0), and its stats.
package X;

import app.dispatch5.v_2;
import java.util.function.Consumer;

public class E_2 {
    public h_2 p;
    public boolean q;
    public boolean audioEnabled;
    public final v_2 G;
    public v_2 E;
    public boolean e0;
    private final l_2 stats = new l_2();

    public E_2(v_2 audioEncoder) {
        G = audioEncoder;
    }

    public boolean n() {
        return audioEnabled;
    }

    public l_2 k() {
        return stats;
    }

    /** A recording: its output options, and the listener told its events. */
    public abstract static class h_2 {
        private final Consumer<a0_2> listener;

        protected h_2(Consumer<a0_2> listener) {
            this.listener = listener;
        }

        public abstract u_2 y();

        public void P(a0_2 event) {
            listener.accept(event);
        }
    }
}
