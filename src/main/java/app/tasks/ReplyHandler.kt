package app.tasks

/** The media data that a media source event is about. */
class ReplyHandler
