package player

/** The player's events, as its listeners get them. */
class PlayerEvents {
    fun interface Listener {
        /**
         * info's fields are read-only, so listeners may keep it.
         */
        fun onChanged(info: PlayerInfo)
    }
}
