package k7;

import firestoreutil.FirestoreLogger;

/** The database's log under its short names: debug (a) and warn (d). */
public final class m_2 {
    private m_2() {
    }

    /**
     * Format and arguments pass through as they are; FirestoreLogger gets them unformatted.
     */
    public static void a(String tag, String format, Object... args) {
        FirestoreLogger.INSTANCE.debug(tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        FirestoreLogger.INSTANCE.warn(tag, format, args);
    }
}
