package app.threads

import android.os.Looper

/**
 * Checks on which thread code runs.
 */
object Threads {
    /**
     * Throws IllegalStateException when called off the main thread.
     */
    fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
