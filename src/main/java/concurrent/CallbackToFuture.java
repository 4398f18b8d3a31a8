package concurrent;

import futures.ListenableResult;

/**
 * Turns a callback-style operation into a future: the operation is handed a completer and finishes
 * the future through it.
 */
public final class CallbackToFuture {
    private CallbackToFuture() {
    }

    /** Starts an operation with the completer of its future; returns a label for the future. */
    public interface Mapper {
        Object startOperation(CompleterRef completer);
    }

    /** The side of a future that finishes it; only the first call has an effect. */
    public interface CompleterRef {
        boolean set(Object value);

        boolean fail(Throwable error);
    }

    /** Starts the operation at once, the future being its own completer; a throw fails the future. */
    public static ResultFuture of(Mapper mapper) {
        ResultFuture future = new ResultFuture();
        try {
            // The future is passed as its own completer; the returned label only feeds toString.
            future.tag = mapper.startOperation(future);
        } catch (RuntimeException e) {
            // Only runtime exceptions fail the future; an Error thrown by the operation leaves
            // this method.
            future.fail(e);
        }
        return future;
    }

    /** The future of one operation and its completer; its delegate, itself here, holds the outcome. */
    public static final class ResultFuture extends futures.CallbackToFutureAdapter.Completer
            implements FutureAdapter.Completer {
        /**
         * The delegate is this same object, so the outcome and its completer are one.
         */
        public final ListenableResult delegate = this;
        Object tag;

        @Override
        public String toString() {
            // The tag is null when startOperation threw, which shows as "ResultFuture[null]".
            return "ResultFuture[" + tag + "]";
        }
    }
}
