package collections

/** List helpers. */
object Lists {
    fun of(value: Any?) = listOf(value)
}
