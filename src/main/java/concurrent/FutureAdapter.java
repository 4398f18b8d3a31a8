package concurrent;

import futures.ListenableResult;
import listenable.FutureResult;

/**
 * Futures that callbacks complete, for resolvers that take an untyped completer.
 */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** A future that a callback completes, and that its user may cancel. */
    public static class CallbackFuture extends ListenableResult {
    }

    public interface Completer extends CallbackToFuture.CompleterRef {
    }

    public interface Resolver extends CallbackToFuture.Mapper {
        Object handleCompleter(Completer completer);

        @Override
        default Object startOperation(CallbackToFuture.CompleterRef completer) {
            // The cast holds only if the completer given implements Completer, as ResultFuture
            // does.
            return handleCompleter((Completer) completer);
        }
    }

    public static FutureResult getFuture(CallbackToFuture.Mapper resolver) {
        // Starts the operation at once, so the resolver runs before this returns.
        return CallbackToFuture.of(resolver);
    }
}
