/*
 * Settles a completer from a future. If the future is still not done after timeoutMillis, a task
 * on the TaskExecutor fails the completer with a TimeoutException and cancels the future.
 */
package futures;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.CallbackToFuture;
import executors.TaskExecutor;

/** Follows a future; when it is not done in time, fails with a TimeoutException and cancels it. */
public final class TimeoutFuture implements CallbackToFuture.Mapper {
    public final CallbackToFuture.ResultFuture future;
    public final long timeoutMillis;
    public final TaskExecutor executor;

    public TimeoutFuture(CallbackToFuture.ResultFuture future, long timeoutMillis, TaskExecutor executor) {
        this.future = future;
        this.timeoutMillis = timeoutMillis;
        this.executor = executor;
    }

    @Override
    public Object startOperation(CallbackToFuture.CompleterRef completer) {
        FutureUtils.propagate(future, completer);
        // A future that is already done needs no timer, because propagate has settled the
        // completer.
        if (!future.isDone()) {
            Future<?> timer = executor.schedule(() -> {
                completer.fail(new TimeoutException(
                        "Future[" + future + "] is not done within " + timeoutMillis + " ms."));
                future.cancel(true);
            }, timeoutMillis, TimeUnit.MILLISECONDS);
            // If the future ends first, this cancels the pending timer, so it neither fails the
            // completer nor cancels the future.
            future.addListener(() -> timer.cancel(true), Runnable::run);
        }
        return "TimeoutFuture[" + future + "]";
    }
}
