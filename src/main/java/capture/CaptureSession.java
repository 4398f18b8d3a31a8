package capture;

import java.util.ArrayList;
import java.util.List;

import concurrent.CallbackToFuture.CompleterRef;

/**
 * A camera capture session: its state, the requests not yet sent, and the completer of a pending
 * release. Each is guarded by the lock.
 */
public class CaptureSession {
    public final Object lock = new Object();
    public State state = State.INITIALIZED;
    public final List<Object> pending = new ArrayList<>();
    public CompleterRef releaseCompleter;

    public void closeWith(List<Object> requests) {
        // Empties the given list in place before the state becomes CLOSED.
        requests.clear();
        state = State.CLOSED;
    }

    public enum State {
        INITIALIZED, OPENED, CLOSED
    }
}
