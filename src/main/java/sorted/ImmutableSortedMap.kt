package sorted

import java.util.SortedMap

/** A sorted map that is never changed. */
class ImmutableSortedMap<K, V>(private val items: SortedMap<K, V>) {
    /**
     * Returns null when the key is absent.
     */
    fun get(key: K) = items[key]
}
