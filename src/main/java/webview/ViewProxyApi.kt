package webview

/** The Dart API of views. */
class ViewProxyApi
