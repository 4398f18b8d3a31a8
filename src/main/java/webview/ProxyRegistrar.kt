package webview

import app.cameraplugin.InstanceManager
import messaging.Messenger

/** The webview plugin's registrar, and the objects Dart refers to by id. */
class ProxyRegistrar(messenger: Messenger, codec: Any?) : RegistrarBase(messenger, codec) {
    /**
     * Each registrar builds its own manager, so ids are not shared between registrars.
     */
    val instanceManager = InstanceManager()
}
