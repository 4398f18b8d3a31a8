package timer

/** Runs a callback at most once per token; a reset forgets what was scheduled. */
class Throttle {
    var scheduled: Pending? = null

    fun reset() {
        // Drops only the reference; a Pending already handed out keeps its token until consumed.
        scheduled = null
    }

    class Pending(@JvmField val owner: Throttle, @JvmField val callback: Runnable, @JvmField var token: Any?) {
        fun consume() {
            token = null
        }
    }
}
