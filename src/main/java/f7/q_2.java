package f7;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Removes the documents that no target needs (collect), every d ms once its scheduler runs. */
public class q_2 {
    /**
     * Five minutes, that is 300,000 ms.
     */
    public static final long d = TimeUnit.MINUTES.toMillis(5);

    public int collect(LocalStore store) {
        // Counted before the clear empties the set; an orphan not in documents still counts as
        // removed.
        int removed = store.orphaned.size();
        store.documents.removeAll(store.orphaned);
        store.orphaned.clear();
        return removed;
    }

    /** Collects on the queue (a) in the store (b): whether it has run (c), and the next run (d). */
    public static final class a_2 implements Scheduler {
        public final k7.c_2 a;
        public final LocalStore b;
        public final q_2 this$0;
        public boolean c;
        public ScheduledFuture<?> d;

        public a_2(q_2 collector, k7.c_2 a, LocalStore b) {
            this$0 = collector;
            this.a = a;
            this.b = b;
        }

        @Override
        public void stop() {
            if (d != null) {
                // Passing false lets a collection already running finish; d stays null until
                // scheduled, so an earlier stop does nothing.
                d.cancel(false);
            }
        }
    }
}
