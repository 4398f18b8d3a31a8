package app.bridge

import concurrent.DelegatingScheduledFuture

/**
 * The result of a webview message that the plugin does not wait for, kind 5 ignoring it; as a scheduled job's
 * callback, it is the completer of that job's [future].
 */
class ResultCallback(val kind: Int, future: DelegatingScheduledFuture = DelegatingScheduledFuture()) :
    DelegatingScheduledFuture.Completer(future), (Result<Unit>) -> Unit {
    /**
     * Drops the result, success or failure, whatever the kind.
     */
    override fun invoke(result: Result<Unit>) {}
}
