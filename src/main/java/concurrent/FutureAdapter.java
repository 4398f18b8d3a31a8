package concurrent;

import futures.ListenableResult;

/**
 * Futures that callbacks complete.
 */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** A future that a callback completes, and that its user may cancel. */
    public static class CallbackFuture extends ListenableResult {
    }
}
