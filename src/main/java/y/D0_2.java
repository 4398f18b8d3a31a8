package y;

import app.dispatch4.CameraLog;
import capture.RequestDispatcher;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * A capture session that opens and closes in step with the others: its session (g) once opened, the repository of
 * sessions (b) and the executor (d) its follow-ups run on.
 */
public class D0_2 extends RequestDispatcher implements y0_2 {
    /**
     * Null until the session opens; it is not final so it can be set later.
     */
    public z.b_2 g;
    public final Repository b;
    public final Executor d;
    private final StateCallback stateCallback;

    public D0_2(Repository b, Executor d, StateCallback stateCallback) {
        this.b = b;
        this.d = d;
        this.stateCallback = stateCallback;
    }

    /**
     * The same callback given at construction is returned every time.
     */
    @Override
    public StateCallback b() {
        return stateCallback;
    }

    public void u(String message) {
        // Tagging each line with this session tells apart the lines from several sessions.
        CameraLog.debug("SyncCaptureSessionImpl", "[" + this + "] " + message);
    }

    /** The sessions of a camera; those closing (d), under its lock (b). */
    public static final class Repository {
        /**
         * Hold b while reading or changing d; d iterates in the order sessions were added.
         */
        public final Object b = new Object();
        public final Set<D0_2> d = new LinkedHashSet<>();
    }
}
