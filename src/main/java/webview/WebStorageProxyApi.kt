package webview

/** The Dart API of web storage. */
class WebStorageProxyApi(pigeonRegistrar: ProxyApiRegistrar) : PigeonApiWebStorage(pigeonRegistrar)
