package eventchannels

/**
 * A Flutter event channel: what a stream handler emits goes to the Dart side through [send].
 */
class EventStream(private val send: (Any?) -> Unit) {
    inner class RequestHandler {
        inner class Sink {
            /**
             * Passes the event straight to send, null included.
             */
            fun success(event: Any?) = send(event)
        }
    }
}
