package webview

/** The Dart API of the cookie manager, through its registrar. */
open class PigeonApiCookieManager(val pigeonRegistrar: BaseRegistrar)
