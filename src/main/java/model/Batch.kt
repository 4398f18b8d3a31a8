package model

/** A user's writes made together, by [id], and the documents they touch. */
class Batch(val id: Int, private val documentKeys: Collection<Any?>) {
    /**
     * Returns the collection given at construction, not a copy, in the caller's order.
     */
    fun keys() = documentKeys
}
