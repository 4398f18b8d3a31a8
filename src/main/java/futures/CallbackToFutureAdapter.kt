package futures

import java.util.concurrent.CompletableFuture

/**
 * Turns a callback into a future.
 */
object CallbackToFutureAdapter {
    /** Settles its future once; open, so other completer types can be this one. */
    open class Completer {
        val future = CompletableFuture<Any?>()

        open fun set(value: Any?) = future.complete(value)
    }
}
