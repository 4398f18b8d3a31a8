package app.firestore

import android.util.Log

/**
 * Firestore's log; debug messages are written only at the DEBUG level, warnings always.
 */
object FirestoreLogger {
    var level = Level.WARN

    fun debug(tag: String, message: String) {
        // The Logcat tag is always Firestore; the caller's tag goes into the message.
        if (level == Level.DEBUG) Log.d("Firestore", "($tag): $message")
    }

    fun warn(tag: String, message: String) {
        Log.w("Firestore", "($tag): $message")
    }

    enum class Level { DEBUG, WARN }
}
