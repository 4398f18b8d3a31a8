package errors

import result.Outcomes
import webview.PluginError

/** The failed outcome of a call on a channel that Dart does not answer. */
object ErrorFactory {
    /**
     * Builds a failure rather than throwing; the caller returns it as the outcome.
     */
    fun channelError(code: String, message: String, details: String) = Outcomes.failure(PluginError(code, message, details))
}
