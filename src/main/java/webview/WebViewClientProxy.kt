package webview

/** The webview clients that forward page events to Dart. */
class WebViewClientProxy {
    class LegacyClient

    /**
     * The client reaches Dart only through api and its registrar.
     */
    class Client(val api: Api) {
        class Api(val registrar: BaseRegistrar)
    }
}
