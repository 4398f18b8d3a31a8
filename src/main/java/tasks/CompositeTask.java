/*
 * Runs one of two camera follow-ups on three untyped fields, cast according to kind.
 */
package tasks;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import capture.CaptureConfig;
import flash.ScreenFlash;
import futures.CallbackToFuture.CompleterRef;
import video.StreamUpdateCallback;

/**
 * Camera follow-up work chosen by kind: 8 stops a cancelled stream update, 15 lights the screen
 * flash and completes when it is lit.
 */
public final class CompositeTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 8 marks the update done first, so a stream-update callback that arrives later
        // cannot complete it. It then detaches that callback from the session.
        if (kind == 8) {
            ((AtomicBoolean) first).set(true);
            ((CaptureConfig.Builder) second).session.removeCallback((StreamUpdateCallback) third);
            return;
        }
        // Every other kind is treated as the flash. The flash is given a time 3000 ms from now and
        // onApplied, which is also stored in second. The completer is set when onApplied runs.
        CompleterRef completer = (CompleterRef) third;
        Runnable onApplied = () -> completer.set(null);
        ((AtomicReference<Runnable>) second).set(onApplied);
        ((ScreenFlash.Callback) first).flash.apply(System.currentTimeMillis() + 3000, onApplied);
    }
}
