package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors that run a task on the calling thread, or post it to the main thread. */
public final class ExecutorUtil {
    private ExecutorUtil() {
    }

    public static Executor directExecutor() {
        // Runs the task inline on the calling thread, before execute returns.
        return Runnable::run;
    }

    public static Executor mainThreadExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        // Unlike HandlerExecutor, this ignores post's result and never rejects.
        return main::post;
    }
}
