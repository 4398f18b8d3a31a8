package webview

import messaging.Messenger

/** What the webview client classes share to reach Dart: the messenger and the codec. */
open class BaseRegistrar(val messenger: Messenger, private val messageCodec: Any?) {
    /**
     * Returns the codec as given, which may be null.
     */
    fun codec() = messageCodec
}
