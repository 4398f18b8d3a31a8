package app.dispatch5

/**
 * An event of the app.
 */
open class Event
