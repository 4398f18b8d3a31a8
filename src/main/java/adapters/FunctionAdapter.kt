package adapters

import futures.AsyncTransform
import listenable.FutureResult

/** Kind 29: a chain step whose next future is the one [source] supplies, whatever came before. */
class FunctionAdapter(private val source: java.util.function.Supplier<*>, private val kind: Int) : AsyncTransform {
    /**
     * The input is ignored; a supplied value that is not a FutureResult throws ClassCastException.
     */
    override fun apply(input: Any?) = source.get() as FutureResult
}
