package app.bridge

/** The result of a webview message that the plugin does not wait for; kind 5 ignores it. */
class ResultCallback(val kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {}
}
