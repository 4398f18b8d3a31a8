// Stand-in for CameraX's executors (R8-renamed): k runs work on the main thread.
package j9;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class x_2 {
    private x_2() {
    }

    public static Executor k() {
        return task -> new Handler(Looper.getMainLooper()).post(task);
    }
}
