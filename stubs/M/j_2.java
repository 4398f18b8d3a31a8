// Stand-in for CameraX's future utilities (R8-renamed): f gives a future that ends as the given one ends, and whose
// cancelling leaves the given one running.
package M;

import concurrent.CallbackToFutureAdapter;
import java.util.concurrent.ExecutionException;
import listenable.FutureResult;

public final class j_2 {
    private j_2() {
    }

    public static FutureResult f(FutureResult future) {
        CallbackToFutureAdapter.Completer<Object> result = new CallbackToFutureAdapter.Completer<>();
        future.addListener(() -> {
            try {
                result.set(future.get());
            } catch (ExecutionException e) {
                result.fail(e.getCause());
            } catch (Exception e) {
                result.fail(e);
            }
        }, Runnable::run);
        return result;
    }
}
