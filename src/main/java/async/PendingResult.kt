package async

/** A future that runs listeners once it is done. */
typealias PendingResult = listenable.FutureResult
