package app.pool

import android.util.Log

/**
 * Argument and state checks that throw with the given message, and a warning for what is only reported.
 */
object Preconditions {
    private const val TAG = "Preconditions"

    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun checkState(message: String?, condition: Boolean) {
        // message may be null, which gives an exception without a message.
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun w(message: String) {
        // Only logs at warning level and never throws.
        Log.w(TAG, message)
    }
}
