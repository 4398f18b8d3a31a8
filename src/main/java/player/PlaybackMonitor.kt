package player

/** Counts the time played, so that the player's owner is told to refresh at intervals. */
class PlaybackMonitor(@JvmField val listener: Listener) {
    var elapsedMs = 0L

    class Listener(@JvmField val owner: Owner)

    class Owner {
        /**
         * Starts false and is set when a refresh is due.
         */
        var needsRefresh = false
    }
}
