package sorted

import java.util.Collections
import java.util.TreeSet

/**
 * A sorted set that is never changed: insert gives a new set.
 */
class ImmutableSortedSet<T : Comparable<T>> private constructor(private val items: TreeSet<T>) : Iterable<T> {
    constructor() : this(TreeSet())

    /**
     * Copies every item, so an insert costs O(n) and this set stays unchanged. A duplicate gives
     * an equal copy.
     */
    fun insert(item: T) = ImmutableSortedSet(TreeSet(items).apply { add(item) })

    /**
     * The unmodifiable view makes the iterator's remove throw UnsupportedOperationException.
     */
    override fun iterator(): Iterator<T> = Collections.unmodifiableSet(items).iterator()
}
