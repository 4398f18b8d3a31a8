package mediaevents

import mediasource.TaskListenerHost
import mediasource.TaskResult

/** A player's media sources, whose events go to [handler]. */
class EventHandler(val handler: Handler) {
    inner class Host {
        /**
         * Reaches the enclosing handler from an inner Host.
         */
        val outer get() = this@EventHandler
    }

    fun interface Handler {
        fun handle(windowIndex: Int?, period: TaskListenerHost.Listener?, data: TaskResult?)
    }
}
