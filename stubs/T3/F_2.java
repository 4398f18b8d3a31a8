// Stand-in for ExoPlayer's player (R8-renamed): its listeners (l) and analytics collector (r); its renderers reach it
// through b_2.
package T3;

import app.callbacks.Player;
import util.ListenerSet;

public class F_2 {
    public final ListenerSet<Player.Listener> l = new ListenerSet<>();
    public final Collector r;

    public F_2(Collector collector) {
        r = collector;
    }

    /** Told the renderers' codec errors (v), audio decoder counters (C) and released decoders (c). */
    public interface Collector {
        void v(Exception error);

        void C(decoder.DecoderCounters counters);

        void c(String decoderName);
    }

    public static class b_2 {
        public final F_2 this$0;

        public b_2(F_2 player) {
            this$0 = player;
        }
    }
}
