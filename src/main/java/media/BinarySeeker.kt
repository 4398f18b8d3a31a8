package media

/** Seeks in a stream by binary search; a [TimestampConverter] turns a time into the value searched for. */
class BinarySeeker {
    fun interface TimestampConverter {
        /**
         * Maps a time in microseconds to the value the search compares.
         */
        fun scaleTimestamp(timeUs: Long): Long
    }
}
