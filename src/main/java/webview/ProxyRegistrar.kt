package webview

import messaging.Messenger

/** The webview plugin's registrar. */
class ProxyRegistrar(messenger: Messenger, codec: Any?) : RegistrarBase(messenger, codec)
