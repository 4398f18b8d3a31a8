package channel

import messaging.Messenger

/**
 * A message channel to Dart, under the name the webview and image-picker code use: its incoming message handler and
 * the reply to a message sent.
 */
class MessageChannel(messenger: Messenger, name: String, codec: Any?, taskQueue: Any?) :
    messaging.MessageChannel<Any?>(messenger, name, codec, taskQueue) {
    fun interface MessageHandler<T> {
        /**
         * The handler answers through reply; both the message and the answer may be null.
         */
        fun onMessage(message: T?, reply: MessageReply<T>)
    }

    fun interface Reply<T> {
        fun reply(message: T?)
    }
}
