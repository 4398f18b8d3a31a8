package webview

/** The Dart API of client certificate requests. */
class ClientCertRequestProxyApi
