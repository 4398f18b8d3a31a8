package firestoreutil

/** The database's log; each line is a format with its arguments, handed on to app.firestore.FirestoreLogger. */
object FirestoreLogger {
    fun debug(tag: String, format: String, vararg args: Any?) {
        // String.format throws if format and args do not match, before anything is logged.
        app.firestore.FirestoreLogger.debug(tag, String.format(format, *args))
    }

    fun warn(tag: String, format: String, vararg args: Any?) {
        app.firestore.FirestoreLogger.warn(tag, String.format(format, *args))
    }
}
