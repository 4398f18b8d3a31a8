/*
 * Tells whether the caller runs on the main looper's thread.
 */
package threading;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
