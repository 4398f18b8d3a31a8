package B1;

/** Told of a media period's load events: the window, the media period, what was loaded and the media data. */
public interface D_2 {
    /**
     * Both methods do nothing by default, so a listener overrides only the load events it needs.
     */
    default void F(int windowIndex, x_2.b_2 mediaPeriodId, s_2 loadEventInfo, v_2 mediaLoadData) {
    }

    default void L(int windowIndex, x_2.b_2 mediaPeriodId, s_2 loadEventInfo, v_2 mediaLoadData) {
    }

    /** Sends the events of one media period: its window (a) and the period (b). */
    final class a_2 {
        public final int a;
        public final x_2.b_2 b;

        public a_2(int a, x_2.b_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
