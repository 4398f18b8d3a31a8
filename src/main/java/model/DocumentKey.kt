package model

import sorted.ImmutableSortedSet

/**
 * A document's path, ordered by that path.
 */
data class DocumentKey(val path: String) : Comparable<DocumentKey> {
    /**
     * Plain string comparison of paths, so "a/b" sorts before "a0", since '/' is below '0'.
     */
    override fun compareTo(other: DocumentKey) = path.compareTo(other.path)

    companion object {
        @JvmField
        val EMPTY_KEY_SET = ImmutableSortedSet<DocumentKey>()
    }
}
