package app.pool

/**
 * Takes values handed to it.
 */
fun interface PoolConsumer {
    /**
     * Takes each value handed to it, and value may be null.
     */
    fun accept(value: Any?)
}
