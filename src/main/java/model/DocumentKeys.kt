package model

/** The order of index entries and document keys: their natural order, nulls first. */
object DocumentKeys {
    @Suppress("UNCHECKED_CAST")
    val comparator: Comparator<Any?> = Comparator { a, b -> compareValues(a as Comparable<Any>?, b as Comparable<Any>?) }
}
