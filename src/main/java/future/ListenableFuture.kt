package future

import listenable.FutureResult

/** A future that runs listeners once it is done. */
interface ListenableFuture<V> : FutureResult
