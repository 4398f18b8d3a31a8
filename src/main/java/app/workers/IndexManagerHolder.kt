package app.workers

import local.LocalStore

/** The local store's holder of its index manager, [target], its mutation queue and its persistence. */
class IndexManagerHolder(val target: IndexManager) {
    /** The mutation queue, under the name the stream code uses; add keeps the write stream's last token. */
    val indexManager = LocalStore.MutationQueue()
    val persistence = LocalStore.Persistence()

    class IndexManager {
        private val indexes = ArrayList<Any?>()

        // Returns a copy, so callers can iterate over it while indexes are added or removed.
        fun entries(): Collection<Any?> = ArrayList(indexes)

        fun add(index: Any?) {
            indexes.add(index)
        }

        fun remove(index: Any?) {
            // Removes only the first equal entry, so an index added twice is still there once.
            indexes.remove(index)
        }

        /** Drops every index. */
        fun shutdown() {
            indexes.clear()
        }
    }
}
