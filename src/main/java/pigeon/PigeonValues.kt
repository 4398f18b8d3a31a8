package pigeon

/** A value as a channel reply: the one element of a list. */
object PigeonValues {
    /**
     * Always exactly one element, so null becomes [null], not an empty list.
     */
    fun wrap(value: Any?): List<Any?> = listOf(value)
}
