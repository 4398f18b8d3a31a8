package app.pigeon2

/**
 * A pigeon channel to Dart, and the handler of its messages.
 */
class PigeonChannel {
    /**
     * Marks a handler and declares no methods of its own.
     */
    interface Handler
}
