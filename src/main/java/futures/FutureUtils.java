package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import concurrent.CallbackToFuture.CompleterRef;
import listenable.FutureResult;

/** Helpers over futures. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static void propagate(FutureResult future, CompleterRef completer) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.fail(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                completer.fail(e);
            }
        }, Runnable::run);
    }
}
