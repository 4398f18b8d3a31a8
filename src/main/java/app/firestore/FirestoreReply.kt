package app.firestore

/**
 * The reply to a Firestore message from Dart: the values to send, and the callback that sends them.
 */
open class FirestoreReply(val callback: Callback) {
    val values = ArrayList<Any?>()
    /**
     * The same list as values, not a copy.
     */
    val results get() = values

    fun interface Callback {
        fun reply(values: List<Any?>)
    }
}
