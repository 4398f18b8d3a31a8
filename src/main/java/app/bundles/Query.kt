package app.bundles

/**
 * A Firestore query, known by its canonical id.
 */
data class Query(val path: String) {
    /**
     * The path is the canonical id, so queries with equal paths share one target.
     */
    fun canonicalId() = path
}
