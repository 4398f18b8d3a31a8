package concurrent;

/** Turns a callback into a future: a resolver is handed the completer that settles it. */
public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver<T> {
        /**
         * Returns a label for the future; unlike Mapper, it may throw checked exceptions.
         */
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    /** A future and the side that settles it, in one. */
    public static class Completer<T> extends futures.CallbackToFutureAdapter.Completer
            implements future.ListenableFuture<T> {
    }
}
