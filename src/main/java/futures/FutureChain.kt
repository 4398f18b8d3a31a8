package futures

import listenable.FutureResult

/** A future that ends as the one it starts from. */
class FutureChain private constructor() : CallbackToFutureAdapter.Completer() {
    companion object {
        /**
         * The chain settles with future's value or failure, passed on inline.
         */
        @JvmStatic
        fun from(future: FutureResult) = FutureChain().also { FutureUtils.propagate(future, it) }
    }
}
