package chain

import future.ListenableFuture

/** A step of a future chain: the future of the next value, made from the previous one. */
fun interface AsyncFunction<I, O> {
    /**
     * Returns a future rather than a value, so a step may itself wait.
     */
    fun apply(input: I): ListenableFuture<O>
}
