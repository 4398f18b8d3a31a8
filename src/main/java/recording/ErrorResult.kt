package recording

/** An encoder's error, with its message and cause. */
class ErrorResult(message: String?, cause: Throwable?) : Exception(message, cause)
