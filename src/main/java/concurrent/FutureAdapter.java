package concurrent;

import listenable.FutureResult;

/** Turns a callback into a future, for resolvers that take an untyped completer. */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    public interface Completer extends CallbackToFuture.CompleterRef {
    }

    public interface Resolver extends CallbackToFuture.Mapper {
        Object handleCompleter(Completer completer);

        @Override
        default Object startOperation(CallbackToFuture.CompleterRef completer) {
            return handleCompleter((Completer) completer);
        }
    }

    public static FutureResult getFuture(CallbackToFuture.Mapper resolver) {
        return CallbackToFuture.of(resolver);
    }
}
