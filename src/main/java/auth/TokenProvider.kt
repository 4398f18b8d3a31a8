package auth

import java.util.concurrent.CompletableFuture

/** Hands the next App Check token to whoever waits for it in [tokenCompleter]. */
class TokenProvider {
    @Volatile
    var tokenCompleter: CompletableFuture<String>? = null
}
