/*
 * Presents an enum's constant array as a read-only list. Lookups use a constant's ordinal instead
 * of scanning the array.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Returns -1 when the slot at that ordinal is missing or holds a different constant.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element
}
