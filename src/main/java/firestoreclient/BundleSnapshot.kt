package firestoreclient

/** A query: which documents, how filtered and ordered, how many, and where the results start and end. */
data class BundleSnapshot(
    val path: String, val group: String?, val filters: List<Any?>, val orders: List<Any?>,
    val limit: Long, val limitType: LimitType, val start: Any?, val end: Any?,
) {
    /**
     * LIMIT_TO_LAST keeps the last limit results of the order rather than the first.
     */
    enum class LimitType { LIMIT_TO_FIRST, LIMIT_TO_LAST }
}
