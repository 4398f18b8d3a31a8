package futures;

import java.util.concurrent.Executor;

/** The resolver and completer names that part of the code uses for {@link concurrent.CallbackToFuture}. */
public final class CallbackToFuture {
    private CallbackToFuture() {
    }

    /**
     * startOperation casts to this CompleterRef; a completer of another type throws
     * ClassCastException.
     */
    public interface Resolver extends concurrent.CallbackToFuture.Mapper {
        Object dispatch(CompleterRef completer);

        @Override
        default Object startOperation(concurrent.CallbackToFuture.CompleterRef completer) {
            return dispatch((CompleterRef) completer);
        }
    }

    public interface CompleterRef extends concurrent.CallbackToFuture.CompleterRef {
        /**
         * futures.CallbackToFutureAdapter.Completer runs the listener only if the future was
         * cancelled.
         */
        void addCancelListener(Runnable listener, Executor executor);
    }

    /** A resolver under the name the capture and encoder code use; a capture monitor keeps the ones not done. */
    public interface Listener extends concurrent.CallbackToFuture.Mapper {
        /**
         * Same cast as Resolver; ClassCastException for any other completer type.
         */
        Object onFetchResult(CompleterRef completer);

        @Override
        default Object startOperation(concurrent.CallbackToFuture.CompleterRef completer) {
            return onFetchResult((CompleterRef) completer);
        }
    }
}
