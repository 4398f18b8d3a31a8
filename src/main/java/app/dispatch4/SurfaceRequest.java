package app.dispatch4;

import android.util.Size;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * The camera's request for a surface of a given size: a provider answers with a surface, or the camera cancels it.
 */
public class SurfaceRequest {
    private final Size resolution;
    private final List<Runnable> onCancel = new ArrayList<>();
    private boolean cancelled;
    private boolean serviced;
    public final Camera camera;

    public SurfaceRequest(Size resolution) {
        // The default camera answers false to supportsYuv.
        this(resolution, () -> false);
    }

    public SurfaceRequest(Size resolution, Camera camera) {
        this.resolution = resolution;
        this.camera = camera;
    }

    /** Whether a surface was provided, or the request cancelled. */
    public boolean isServiced() {
        return serviced;
    }

    public Size getResolution() {
        return resolution;
    }

    public void addCancellationListener(Executor executor, Runnable listener) {
        // If the request is already cancelled, the listener is handed to its executor at once.
        whenCancelled(() -> executor.execute(listener));
    }

    /** The surface goes back through the result listener when the camera is done with it: once cancelled. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Surface> resultListener) {
        // Marked before registering, so isServiced is true as soon as a surface is given.
        serviced = true;
        whenCancelled(() -> executor.execute(() -> resultListener.accept(surface)));
    }

    /** The camera withdraws the request: the cancellation listeners run and a provided surface goes back. */
    public void cancel() {
        List<Runnable> toRun;
        synchronized (this) {
            // A second cancel does nothing, so the listeners run at most once.
            if (cancelled) {
                return;
            }
            cancelled = true;
            serviced = true;
            toRun = new ArrayList<>(onCancel);
        }
        // Run outside the lock and on a copy, so a listener can call back into the request without
        // deadlock.
        toRun.forEach(Runnable::run);
    }

    private void whenCancelled(Runnable action) {
        synchronized (this) {
            // Checked under the same lock as cancel, so an action is either queued before the copy
            // is taken or run here; it is never lost.
            if (!cancelled) {
                onCancel.add(action);
                return;
            }
        }
        action.run();
    }

    /** Told each result for the request. */
    public interface Request {
        void fire(CaptureResult result);
    }

    /** Told how the surface is to be transformed. */
    public interface Listener {
        void setResultHandler(surface.ResultHandler transformation);
    }

    /** Told how the surface is to be transformed, under the name the effects code uses. */
    public interface InfoListener {
        void applyDetails(surface.ResultHandler details);
    }

    /** The camera that asks. */
    public interface Camera {
        boolean supportsYuv();
    }
}
