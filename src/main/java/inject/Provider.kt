package inject

/**
 * Supplies a component's value when asked.
 */
fun interface Provider {
    /**
     * May return null; nothing is cached here, so each call asks afresh.
     */
    fun get(): Any?
}
