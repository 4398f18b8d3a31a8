package app.processing;

import app.futures.CallbackToFuture;

/**
 * A surface the processor draws into; its close future is completed through the kept completer.
 */
public class SurfaceOutput {
    /**
     * Stays null until it is set, and the close future is completed through it.
     */
    public CallbackToFuture.CompleterRef closeCompleter;
}
