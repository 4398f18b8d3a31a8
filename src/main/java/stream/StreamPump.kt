package stream

/** Moves what [source] has into [sink]. */
class StreamPump(private val source: Iterator<Any?>, private val sink: MutableCollection<Any?>) {
    fun pump() {
        // Takes everything remaining. A second call adds only what the source yields after the
        // first.
        source.forEachRemaining(sink::add)
    }
}
