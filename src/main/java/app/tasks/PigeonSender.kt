package app.tasks

/** Told of a media source's events: the window they happened in, the media period and the data loaded. */
fun interface PigeonSender {
    /**
     * id and payload match the fields that SendArgs keeps.
     */
    fun send(id: Int, payload: Any?, data: ReplyHandler)

    /** The window and media period that an event is sent for. */
    class SendArgs(val id: Int, val payload: Any?)
}
