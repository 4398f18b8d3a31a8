package setup;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a setup still waits for its result. */
public final class SetupState {
    /**
     * Starts true, so compareAndSet(true, false) lets exactly one caller take the result.
     */
    public final AtomicBoolean pending = new AtomicBoolean(true);
}
