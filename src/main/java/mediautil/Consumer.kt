package mediautil

/** Takes values one by one. */
fun interface Consumer<T> {
    /**
     * Takes one value per call.
     */
    fun accept(value: T)
}
