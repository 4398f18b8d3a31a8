package app.dispatch5

import app.futures.ResultCallback
import app.wrapper.SharedWrapper

/**
 * Watches a submitted end-of-stream buffer; a failure to end it puts the wrapped encoder in error.
 */
class TerminationCallback(private val wrapper: SharedWrapper) : ResultCallback {
    override fun onSuccess(result: Any?) {}

    /**
     * Any failure reaches the encoder with code 0 and the failure's own message.
     */
    override fun onFailure(error: Throwable) {
        (wrapper.target as ReplyHandler).reportError(0, error.message, error)
    }
}
