package app.bundles

/**
 * A snapshot of a query's results, from the local cache or from the backend.
 */
class ViewSnapshot(val fromCache: Boolean)
