package webview

/** The Dart API of SSL certificates. */
class SslCertificateProxyApi
