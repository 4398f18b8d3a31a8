package util

import android.util.SparseBooleanArray

/** A set of int flags; [get] gives the flag at an index. */
class FlagSet(val flags: SparseBooleanArray) {
    /**
     * index is a position from 0 to size - 1, not a flag; the flag stored at that position is
     * returned.
     */
    fun get(index: Int) = flags.keyAt(index)
}
