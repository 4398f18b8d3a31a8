/*
 * Collects items and then hands out a read-only snapshot of them.
 */
package collect

/** Lists that can't be changed. */
class ListBase {
    class Builder {
        private val items = ArrayList<Any?>()

        fun add(item: Any?) = apply { items.add(item) }

        /**
         * Copies the items first, so later adds never show in a list already built.
         */
        fun build(): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))
    }
}
