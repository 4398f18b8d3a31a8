package storage

import app.workers.IndexManagerHolder

/** Saves for each document the latest of the queue's batches that changes it. */
class OverlayBuilder(
    private val documentCache: LocalDatabase.DocumentCache,
    private val queue: SqlMutationQueue,
    private val overlays: LocalDatabase.OverlayCache,
    private val indexManager: IndexManagerHolder.IndexManager,
) {
    fun recalculate(documents: Map<*, *>) {
        // Batches come ordered by ascending id, so lastOrNull finds the highest batch id that
        // touches each path.
        val batches = queue.allBatches()
        // Only the keys are read; the values are ignored.
        for (path in documents.keys) {
            // Example: batches 3 {a} and 5 {a, b} save a→5 and b→5. A path in no batch is left as
            // stored.
            batches.lastOrNull { path in it.keys() }?.let { overlays.save(path, it.id) }
        }
    }
}
