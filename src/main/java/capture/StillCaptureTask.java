package capture;

import concurrent.CallbackToFuture.CompleterRef;

/** Finishes a still capture's future with the capture's result. */
public final class StillCaptureTask {
    public final CompleterRef completer;

    public StillCaptureTask(CompleterRef completer) {
        this.completer = completer;
    }

    /**
     * Finishes the future with this result; only the first completion has an effect.
     */
    public void onCaptureCompleted(Object result) {
        completer.set(result);
    }
}
