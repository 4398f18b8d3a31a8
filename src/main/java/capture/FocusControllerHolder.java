package capture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import concurrent.CallbackToFuture.CompleterRef;

/** A camera's focus and metering control; auto exposure precaptures are started on its executor. */
public class FocusControllerHolder {
    public final Executor executor;
    public boolean active;
    public final List<CompleterRef> precaptures = new ArrayList<>();

    public FocusControllerHolder(Executor executor) {
        this.executor = executor;
    }

    public void attach(CompleterRef completer) {
        // An inactive camera fails the completer at once and records nothing.
        if (!active) {
            completer.fail(new IllegalStateException("Camera is not active."));
            return;
        }
        // There is no limit, and the same completer may be added twice.
        precaptures.add(completer);
    }
}
