package webview

import messaging.Messenger

/** The webview client plugin's registrar. */
class WebViewRegistrar(messenger: Messenger, codec: Any?) : BaseRegistrar(messenger, codec)
