package app.content;

import android.content.Context;
import java.util.concurrent.Executor;

/**
 * Context helpers across Android versions.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** Runs work on the context's main thread. */
    public static Executor getMainExecutor(Context context) {
        // Context.getMainExecutor exists only from API level 28.
        return context.getMainExecutor();
    }
}
