package result

/** Outcomes of a call, as the webview callbacks take them. */
object Outcomes {
    /**
     * Typed Any, so the inline Result is boxed and Java callers can hold it.
     */
    fun failure(error: Throwable): Any = Result.failure<Unit>(error)
}
