package firestoreutil

import android.util.Log

/** The database's log; each line is a format with its arguments, under the caller's tag. */
object FirestoreLogger {
    fun debug(tag: String, format: String, vararg args: Any?) {
        Log.d("Firestore", "[$tag]: " + String.format(format, *args))
    }

    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w("Firestore", "[$tag]: " + String.format(format, *args))
    }
}
