package concurrent

import java.util.concurrent.CompletableFuture

/**
 * The future of a task scheduled on a delegate executor, settled by the task's run.
 */
class DelegatingScheduledFuture : CompletableFuture<Any?>() {
    /**
     * Returns false if the future is already complete; only the first completion wins.
     */
    fun set(value: Any?) = complete(value)

    /**
     * Fails the future only if it isn't already complete.
     */
    fun setException(error: Throwable) = completeExceptionally(error)

    /** The scheduled task's side of the future; open, so other callbacks of a scheduled task can be this type. */
    open class Completer(val `this$0`: DelegatingScheduledFuture)
}
