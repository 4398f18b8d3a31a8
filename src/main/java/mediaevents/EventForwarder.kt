package mediaevents

import mediasource.TaskListenerHost

/** A player's queue of media periods, which tells [client] of each change. */
class EventForwarder(val client: Client) {
    fun interface Client {
        /**
         * readingPeriod may be null.
         */
        fun forward(queue: List<Any?>, readingPeriod: TaskListenerHost.Listener?)
    }
}
