package channel

import messaging.Messenger

/** A message channel to Dart, under the name the webview code uses. */
class MessageChannel(messenger: Messenger, name: String, codec: Any?, taskQueue: Any?) :
    messaging.MessageChannel<Any?>(messenger, name, codec, taskQueue)
