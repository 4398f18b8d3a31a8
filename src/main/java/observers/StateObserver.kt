package observers

/**
 * Hears each new value of a state it observes.
 */
fun interface StateObserver {
    /**
     * Gets each value as is, null included.
     */
    fun onNewData(value: Any?)
}
