package webview

/** The webview plugin's registrar, under the name of its Dart APIs. */
typealias ProxyApiRegistrar = ProxyRegistrar
