package channels

import messaging.MessageChannel
import messaging.Messenger

/** A message channel to Dart, under the name the webview code uses. */
class ChannelRequest<T>(messenger: Messenger, name: String, codec: Any?, taskQueue: Any?) :
    MessageChannel<T>(messenger, name, codec, taskQueue)
