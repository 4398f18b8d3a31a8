package listeners

/** A listener waiting for an answer. */
class ListenerCallback
