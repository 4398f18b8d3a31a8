package app.events

/**
 * The counts a decoder keeps while it runs.
 */
class SourceEvent
