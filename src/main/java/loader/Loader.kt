package loader

import java.util.function.Supplier

/** Holds the latest [value] that [source] gave. */
class Loader(private val source: Supplier<Any?>) {
    var value: Any? = null

    fun reload() {
        // Replaces the value on each call, null included.
        value = source.get()
    }
}
