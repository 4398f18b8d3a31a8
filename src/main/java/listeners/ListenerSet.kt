package listeners

import playback.Player

/** The player's listeners. */
class ListenerSet {
    /** What is told to each listener. */
    fun interface Event {
        /**
         * Called once for each listener, with that listener.
         */
        fun invoke(listener: Player.Listener)
    }
}
