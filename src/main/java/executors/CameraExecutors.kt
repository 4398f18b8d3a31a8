/*
 * Supplies a main-thread executor; each call wraps a new Handler on the main looper in a
 * HandlerExecutor.
 */
package executors

import android.os.Handler
import android.os.Looper
import executor.HandlerExecutor
import java.util.concurrent.Executor

/**
 * The camera code's shared executors.
 */
object CameraExecutors {
    @JvmStatic
    fun mainThreadExecutor(): Executor = HandlerExecutor(Handler(Looper.getMainLooper()))
}
