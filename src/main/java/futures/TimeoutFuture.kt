package futures

/** Fails a future that is not done in time. */
typealias TimeoutFuture = Timeout
