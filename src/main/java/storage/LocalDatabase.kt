/*
 * Creates the store's tables on opening, only where they are absent, then serves parameterised
 * queries and statements to the caches built on the same database. Query results are read row by
 * row through a cursor that is closed after the last row.
 */
package storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.workers.IndexManagerHolder
import auth.User
import java.util.function.Consumer

/** The local store's SQLite database, with its schema, and the caches kept in it. */
class LocalDatabase(val db: SQLiteDatabase) {
    val documentCache = DocumentCache()
    private val indexes = IndexManagerHolder.IndexManager()

    init {
        listOf(
            "data_migrations (migration_name TEXT PRIMARY KEY)",
            "mutation_queues (uid TEXT PRIMARY KEY)",
            "document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))",
            "remote_documents (path TEXT PRIMARY KEY, contents TEXT)",
            "document_overlays (uid TEXT, path TEXT, largest_batch_id INTEGER, PRIMARY KEY (uid, path))",
        ).forEach { db.execSQL("CREATE TABLE IF NOT EXISTS $it") }
    }

    fun query(sql: String, vararg args: String) = Query(sql, args)

    fun execute(sql: String, vararg args: Any?) = db.execSQL(sql, args)

    /**
     * Every user gets the same index manager instance.
     */
    fun indexManager(user: User) = indexes

    fun mutationQueue(user: User, indexManager: IndexManagerHolder.IndexManager) = SqlMutationQueue(this, user)

    fun overlayCache(user: User) = OverlayCache(user)

    inner class Query(private val sql: String, private val args: Array<out String>) {
        fun toCursor(): Cursor = db.rawQuery(sql, args)

        // The use block closes the cursor even if the consumer throws.
        fun forEachRow(consumer: Consumer<Cursor>) = toCursor().use { while (it.moveToNext()) consumer.accept(it) }
    }

    /** The documents as last read from the server, by path. */
    inner class DocumentCache {
        /**
         * Each key maps to its row's contents, or to null when no row has that path. The key is
         * matched by its toString.
         */
        fun getAll(keys: MutableSet<Any?>): Map<Any?, String?> = keys.associateWith { key ->
            query("SELECT contents FROM remote_documents WHERE path = ?", key.toString()).toCursor().use { if (it.moveToNext()) it.getString(0) else null }
        }
    }

    /** A user's overlays: for each document, the latest of the user's batches that changes it. */
    inner class OverlayCache(private val user: User) {
        /**
         * Insert or replace keeps one row per user and path, so a later save overwrites the batch
         * id.
         */
        fun save(path: Any?, batchId: Int) =
            execute("INSERT OR REPLACE INTO document_overlays (uid, path, largest_batch_id) VALUES (?, ?, ?)", user.uid, path, batchId)
    }
}
