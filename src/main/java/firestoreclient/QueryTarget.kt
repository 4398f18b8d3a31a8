package firestoreclient

/** What a query listens to: a collection's documents. */
data class QueryTarget(val path: String)
