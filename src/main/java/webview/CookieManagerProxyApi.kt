package webview

/** The Dart API of the cookie manager. */
class CookieManagerProxyApi(pigeonRegistrar: ProxyApiRegistrar) : PigeonApiCookieManager(pigeonRegistrar)
