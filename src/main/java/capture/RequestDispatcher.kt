package capture

import java.util.concurrent.CompletableFuture

/** A capture session whose [closed] future completes once its close has finished. */
open class RequestDispatcher {
    val closed = CompletableFuture<RequestDispatcher>()

    fun dispatch(session: RequestDispatcher) {
        // Completing a second time has no effect, and the first value stays.
        session.closed.complete(session)
    }
}
