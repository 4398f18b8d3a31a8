package webview

/** A JavaScript channel of a web page, and the [api] through which it reaches Dart. */
class JsChannel(val api: Api) {
    class Api(val registrar: RegistrarBase)
}
