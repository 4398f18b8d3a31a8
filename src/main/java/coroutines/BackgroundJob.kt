package coroutines

import completion.CompleterHandler
import java.util.concurrent.CompletableFuture

/** Background work that ends once, with a value or an error, and then tells its completion handlers. */
class BackgroundJob : CompletableFuture<Any?>() {
    /**
     * The handler gets null on normal completion, otherwise the error.
     */
    fun invokeOnCompletion(handler: CompleterHandler) = whenComplete { _, error -> handler(error) }
}
