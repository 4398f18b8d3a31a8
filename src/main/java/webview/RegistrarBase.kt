package webview

import messaging.Messenger

/** The registrar under the name the JavaScript channel code uses, which reads the codec as getCodec(). */
open class RegistrarBase(messenger: Messenger, codec: Any?) : BaseRegistrar(messenger, codec) {
    /**
     * Returns the same value as codec(); only the name differs.
     */
    fun getCodec() = codec()
}
