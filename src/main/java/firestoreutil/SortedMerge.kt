package firestoreutil

import java.util.function.Consumer

/** Compares two sorted sequences. */
object SortedMerge {
    /** Walks [before] and [after], both sorted by [order]: what only [after] holds goes to [onAdd], what only [before] holds to [onRemove]. */
    fun diffSorted(before: Iterator<*>, after: Iterator<*>, order: Comparator<Any?>,
                   onAdd: Consumer<Any?>, onRemove: Consumer<Any?>) {
        var old = if (before.hasNext()) before.next() else END
        var new = if (after.hasNext()) after.next() else END
        while (old !== END || new !== END) {
            // END sorts after everything, so once one side ends, the rest of the other all goes
            // one way.
            val cmp = if (old === END) 1 else if (new === END) -1 else order.compare(old, new)
            // Equal items advance both sides and reach neither callback; [1,3] against [2,3]
            // removes 1 and adds 2.
            if (cmp <= 0) {
                if (cmp < 0) onRemove.accept(old)
                old = if (before.hasNext()) before.next() else END
            }
            if (cmp >= 0) {
                if (cmp > 0) onAdd.accept(new)
                new = if (after.hasNext()) after.next() else END
            }
        }
    }

    /**
     * A private sentinel, so a null item is not taken for the end.
     */
    private val END = Any()
}
