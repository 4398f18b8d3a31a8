package v4;

/** Told of a media period's load events, in the other player library. */
public interface r_2 {
    void o(int windowIndex, Object mediaPeriodId, k loadEventInfo, B1.v_2 mediaLoadData);

    /** Sends the events of one media period: its window (a) and the period (b). */
    final class a_2 {
        public final int a;
        public final Object b;

        public a_2(int a, Object b) {
            this.a = a;
            this.b = b;
        }
    }
}
