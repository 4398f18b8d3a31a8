/*
 * Chains futures and carries their results. addCallback turns the end of a future into a success
 * or failure call on an executor. propagate uses it to settle a completer with the same outcome.
 * transformAsync passes the input's value through a step and settles a new completer from the
 * future that step returns.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.futures.ResultCallback;

import concurrent.CallbackToFuture.CompleterRef;
import listenable.FutureResult;

/** Helpers over futures. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** The future of the step applied, on the executor, to the input's value; failures pass through. */
    public static FutureResult transformAsync(FutureResult input, AsyncTransform step, Executor executor) {
        CallbackToFutureAdapter.Completer result = new CallbackToFutureAdapter.Completer();
        addCallback(input, new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                // The step's future settles result later, so result stays pending until that
                // future ends.
                propagate(step.apply(value), result);
            }

            @Override
            public void onFailure(Throwable error) {
                result.fail(error);
            }
        }, executor);
        return result;
    }

    /** Tells the callback, on the executor, how the future ended. */
    public static void addCallback(FutureResult future, ResultCallback callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                // An ExecutionException carries the real failure as its cause, and that cause is
                // what the callback receives.
                callback.onFailure(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                // A cancellation or an interruption is reported as a failure that carries that
                // exception.
                callback.onFailure(e);
            }
        }, executor);
    }

    /**
     * The direct executor settles the completer on whichever thread ends the future, with no extra
     * hop.
     */
    public static void propagate(FutureResult future, CompleterRef completer) {
        addCallback(future, new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                completer.set(value);
            }

            @Override
            public void onFailure(Throwable error) {
                completer.fail(error);
            }
        }, Runnable::run);
    }
}
