package processing

/** Work left to do before a release. */
fun interface PendingAction {
    /**
     * Callers run this before releasing. Whatever it throws reaches them.
     */
    fun perform()
}
