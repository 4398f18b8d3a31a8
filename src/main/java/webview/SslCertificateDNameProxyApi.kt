package webview

/** The Dart API of the names in SSL certificates. */
class SslCertificateDNameProxyApi
