/*
 * Holds a camera's executor and torch state, and hands each capture result to the registered
 * listeners. A listener that answers true is dropped after that result, so it acts once.
 */
package capture;

import android.hardware.camera2.CaptureResult;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import concurrent.CallbackToFuture.CompleterRef;

/** A camera's controls: its executor, its torch, and the listeners that watch its capture results. */
public class CameraControl {
    public final Executor executor;
    public final Torch torch = new Torch();
    public final CopyOnWriteArrayList<ResultListener> listeners = new CopyOnWriteArrayList<>();

    public CameraControl(Executor executor) {
        this.executor = executor;
    }

    /**
     * Elapsed time since boot in nanoseconds, including sleep, so it only moves forward.
     */
    public long currentTime() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public void addResultListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeResultListener(ResultListener listener) {
        // Removes only the first equal entry. A listener added twice stays registered once.
        listeners.remove(listener);
    }

    public void onCaptureResult(CaptureResult result) {
        // The loop runs over a snapshot of the list, so removing during it is allowed and does not
        // skip anyone.
        for (ResultListener listener : listeners) {
            if (listener.onResult(result)) {
                listeners.remove(listener);
            }
        }
    }

    public interface ResultListener {
        boolean onResult(CaptureResult result);
    }

    public static final class Torch {
        public boolean on;

        public void request(CompleterRef completer, boolean enable) {
            // Sets the state and completes at once. No device call is awaited.
            on = enable;
            completer.set(null);
        }
    }
}
