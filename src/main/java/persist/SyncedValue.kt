package persist

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicMarkableReference

/** A session's user id, marked when it changed and not yet written to [store] under [key] by the workers [b]. */
open class SyncedValue @JvmOverloads constructor(@JvmField val store: Store, @JvmField val key: String, @JvmField val b: Workers = Workers()) {
    /**
     * Starts empty and unmarked. The mark means a change is waiting to be written.
     */
    val pending = AtomicMarkableReference<String>(null, false)

    /** The background workers; [b] is the one that writes to disk. */
    class Workers(@JvmField val b: Worker = Worker(Executors.newSingleThreadExecutor()))

    class Worker(private val executor: Executor) {
        // Runs on the executor's thread. With the default single-thread executor, writes run one
        // at a time, in order.
        fun a(task: Runnable) = executor.execute(task)
    }

    /** The sessions' metadata as last written: the user id and the custom keys, internal ones apart. */
    open class Store {
        val written = HashMap<String, Any?>()

        fun write(session: String, userId: String?) {
            // Stored under the session plus ".user". A null id is stored, not removed.
            written["$session.user"] = userId
        }

        fun write(session: String, keys: Map<String, String>, isInternal: Boolean) {
            // Internal and other keys go under separate entries, so neither overwrites the other.
            written[session + if (isInternal) ".internal-keys" else ".keys"] = keys
        }
    }
}
