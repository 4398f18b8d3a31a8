package futures;

/** Futures that are done when made. */
public final class ImmediateFuture {
    private ImmediateFuture() {
    }

    /** The future done with a null value. */
    public interface NullFuture {
        /**
         * One shared instance, already set; no new future is made per use.
         */
        ListenableResult INSTANCE = ListenableResult.Unset.VALUE;
    }

    /** Failed with the given error. */
    public static final class FailedFuture<T> extends app.futures.CallbackToFuture<T> {
        public FailedFuture(Throwable error) {
            // Failed in its constructor, so it is done before anyone can add a listener.
            completeExceptionally(error);
        }
    }
}
