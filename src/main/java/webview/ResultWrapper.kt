package webview

/** The outcome of a call on a channel: a failed [Result], or the value it succeeded with. */
class ResultWrapper(val value: Any?) {
    /**
     * Null when value is not a Result, or is a successful one.
     */
    val error get() = (value as? Result<*>)?.exceptionOrNull()
}
