package firestorebundle

import firestoreclient.BundleSnapshot

/** A query saved under a name in a data bundle. */
class NamedQueryResult(val bundledQuery: BundledQuery) {
    /**
     * The limit type sits beside the target and tells whether the limit counts from the first or
     * the last result.
     */
    class BundledQuery(val target: Target, val limitType: BundleSnapshot.LimitType)

    class Target(
        val path: String, val group: String?, val filters: List<Any?>, val orders: List<Any?>,
        val limit: Long, val start: Any?, val end: Any?,
    )
}
