/*
 * Thin wrappers over Kotlin's list factories.
 */
package collections

/** List helpers. */
object Lists {
    fun of(value: Any?) = listOf(value)

    /**
     * The list is backed by the array.
     */
    fun asList(values: Array<Any?>) = values.asList()
}
