package webview

/** The Dart API of web storage, through its registrar. */
open class PigeonApiWebStorage(val pigeonRegistrar: ProxyApiRegistrar)
