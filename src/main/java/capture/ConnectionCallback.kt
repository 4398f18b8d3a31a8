package capture

/**
 * Hears that a capture session's connection was closed.
 */
fun interface ConnectionCallback {
    /**
     * Takes no arguments, and a Kotlin lambda can implement it.
     */
    fun onClosed()
}
