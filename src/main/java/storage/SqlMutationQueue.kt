/*
 * Groups the user's mutation rows into batches by batch id, ordered by ascending id.
 */
package storage

import auth.User
import model.Batch

/** A user's queued writes, read from [database]. */
class SqlMutationQueue(private val database: LocalDatabase, private val user: User) {
    fun allBatches(): List<Batch> {
        // The map is sorted by id, so rows (3,a), (1,b), (3,c) give batch 1 holding b, then batch
        // 3 holding a and c.
        val keys = sortedMapOf<Int, MutableList<Any?>>()
        database.query("SELECT batch_id, path FROM document_mutations WHERE uid = ?", user.uid!!).forEachRow {
            keys.getOrPut(it.getInt(0)) { ArrayList() }.add(it.getString(1))
        }
        return keys.mapTo(ArrayList()) { Batch(it.key, it.value) }
    }
}
