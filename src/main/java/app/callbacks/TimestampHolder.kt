package app.callbacks

/**
 * The timeline of a playlist: the periods of each item's timeline, in playlist order.
 */
class TimestampHolder(val timelines: Array<Timeline>) : Timeline(*timelines.flatMap { it.periods.asList() }.toTypedArray())
