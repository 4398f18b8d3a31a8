package logging

/**
 * Firestore's log under another name: each line is handed on to app.firestore.FirestoreLogger.
 */
object FirestoreLogger {
    @JvmStatic
    fun debug(tag: String, format: String, vararg args: Any?) {
        // Formatted here, so the target gets a finished string; a format that needs more arguments
        // than given throws.
        app.firestore.FirestoreLogger.debug(tag, String.format(format, *args))
    }
}
