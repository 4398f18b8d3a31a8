package tokens

/** A task whose result is asked for. */
interface Runner {
    /**
     * May return null.
     */
    fun runTask(): Any?
}
