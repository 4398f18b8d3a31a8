package logging

import android.util.Log

/**
 * Firestore's log, written to Logcat with the caller's tag in front.
 */
object FirestoreLogger {
    @JvmStatic
    fun debug(tag: String, format: String, vararg args: Any?) {
        Log.d("Firestore", "($tag): " + String.format(format, *args))
    }
}
