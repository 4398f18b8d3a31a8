package playback

import tracking.TrackSet

/** A player's queue of media periods, which tells [client] of each change. */
class RequestDispatcher(val client: Client) {
    fun interface Client {
        /**
         * readingPeriod may be null, so receivers must handle that.
         */
        fun send(queue: List<Any?>, readingPeriod: TrackSet.Entry?)
    }
}
