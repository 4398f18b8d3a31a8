package plugin.channel

/** Hands every item of [source] to [sink], which counts how often each item arrived. */
class ChannelItemDispatcher(@JvmField val source: Source, @JvmField val sink: Sink) {
    class Source(private val values: Iterable<Any?>) {
        fun items() = values
    }

    class Sink {
        /**
         * Linked, so items keep the order in which they first arrived.
         */
        val counts = LinkedHashMap<Any?, Int>()

        fun dispatch(item: Any?, count: Int) {
            // Adds to any earlier count, starting from 0 on first arrival. For example, counts 2
            // then 3 give 5.
            counts[item] = (counts[item] ?: 0) + count
        }
    }
}
