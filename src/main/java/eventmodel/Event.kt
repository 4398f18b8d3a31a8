package eventmodel

/**
 * An event published to subscribers.
 */
class Event(val payload: Any?)
