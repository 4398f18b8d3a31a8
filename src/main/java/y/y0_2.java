package y;

import java.util.ArrayList;
import java.util.List;

/** A capture session, with the callback (b) told of its state. */
public interface y0_2 {
    StateCallback b();

    /** Told that a session closed (l). */
    class StateCallback {
        /**
         * Every close is appended in the order it is reported, duplicates included.
         */
        public final List<y0_2> closed = new ArrayList<>();

        public void l(y0_2 session) {
            closed.add(session);
        }
    }
}
