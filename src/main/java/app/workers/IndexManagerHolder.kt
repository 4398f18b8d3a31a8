package app.workers

/** The local store's holder of its index manager, [target]. */
class IndexManagerHolder(val target: IndexManager) {
    class IndexManager {
        private val indexes = ArrayList<Any?>()

        fun entries(): Collection<Any?> = ArrayList(indexes)

        fun add(index: Any?) {
            indexes.add(index)
        }

        fun remove(index: Any?) {
            indexes.remove(index)
        }

        /** Drops every index. */
        fun shutdown() {
            indexes.clear()
        }
    }
}
