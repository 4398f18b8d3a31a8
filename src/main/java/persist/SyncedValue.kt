package persist

import java.util.concurrent.atomic.AtomicMarkableReference

/** A session's user id, marked when it changed and not yet written to [store] under [key]. */
open class SyncedValue(@JvmField val store: Store, @JvmField val key: String) {
    val pending = AtomicMarkableReference<String?>(null, false)

    /** The sessions' metadata as last written: the user id and the custom keys, internal ones apart. */
    open class Store {
        val written = HashMap<String, Any?>()

        fun write(session: String, userId: String?) {
            written["$session.user"] = userId
        }

        fun write(session: String, keys: Map<String, String>, isInternal: Boolean) {
            written[session + if (isInternal) ".internal-keys" else ".keys"] = keys
        }
    }
}
