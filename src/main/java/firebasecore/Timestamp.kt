package firebasecore

import java.util.Date

/** A point in time, in seconds and nanoseconds since the epoch. */
data class Timestamp(val seconds: Long, val nanoseconds: Int) {
    /**
     * floorDiv and floorMod keep nanoseconds non-negative before the epoch: -1 ms gives seconds -1
     * and nanoseconds 999,000,000.
     */
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), Math.floorMod(date.time, 1000L).toInt() * 1000000)
}
