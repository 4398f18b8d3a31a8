package app.firestoretypes

/** How far a bundle has loaded: documents and bytes, of their totals, and the state of the load. */
data class SyncEvent(
    val documentsLoaded: Int, val totalDocuments: Int, val bytesLoaded: Long, val totalBytes: Long, val exception: Exception?, val state: State,
) {
    /**
     * As a data class, it compares all six fields, the exception included.
     */
    enum class State { RUNNING, SUCCESS }
}
