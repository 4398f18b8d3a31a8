package model

import firebasecore.Timestamp

/** The version of a document: the time it was last changed on the server. */
data class SnapshotVersion(val timestamp: Timestamp) : Comparable<SnapshotVersion?> {
    /**
     * Compares seconds, then nanoseconds. Comparing with null throws NullPointerException.
     */
    override fun compareTo(other: SnapshotVersion?) = compareValuesBy(this, other!!, { it.timestamp.seconds }, { it.timestamp.nanoseconds })

    companion object {
        @JvmField
        val NONE = SnapshotVersion(Timestamp(0, 0))
    }
}
