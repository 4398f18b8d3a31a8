package app.checks

/**
 * State checks that throw when they fail.
 */
object Checks {
    fun check(condition: Boolean) {
        // Throws with no message, so only the stack trace shows which check failed.
        if (!condition) throw IllegalStateException()
    }
}
