package local

import auth.User
import bundle.BundleMetadata
import com.google.protobuf.h_2
import logging.FirestoreLogger
import model.DocumentKey
import model.MutableDocument
import model.SnapshotVersion
import mutation.MutationBatch
import java.util.function.Supplier

/**
 * The local cache of one Firestore instance: the current user's mutation queue and index manager, the cached
 * documents as the server gave them and as the user sees them, the overlays and bundles; open, so other local
 * store types can be this one.
 */
open class LocalStore(user: User) {
    /**
     * One queue per user, kept across switches, so a returning user's batches are still there.
     */
    private val queues = HashMap<User, MutationQueue>()
    /**
     * Set by the init block before any other use; reading it earlier throws.
     */
    lateinit var mutationQueue: MutationQueue
    lateinit var indexManager: IndexManager
    val persistence = Persistence()
    val remoteDocuments = RemoteDocumentCache()
    val localDocuments = LocalDocumentsView(remoteDocuments)
    val bundleCache = BundleCache()
    val overlays = DocumentOverlayCache()

    /**
     * Must stay below queues: properties and init blocks run in order, and queues must exist
     * first.
     */
    init {
        initializeUserComponents(user)
    }

    /** Switches to the user's own mutation queue, and to a new index manager, both to be started. */
    fun initializeUserComponents(user: User) {
        // getOrPut reuses the user's existing queue, but the index manager is always new.
        mutationQueue = queues.getOrPut(user) { MutationQueue() }
        indexManager = IndexManager()
    }

    class MutationQueue {
        val batches = ArrayList<MutationBatch>()
        var started = false
        var lastStreamToken: h_2? = null

        fun start() {
            started = true
        }

        fun add(streamToken: h_2?) {
            lastStreamToken = streamToken
        }

        /**
         * A copy, so callers cannot change the queue through it.
         */
        fun getAllMutationBatches(): List<MutationBatch> = ArrayList(batches)

        /** Only the oldest batch can be acknowledged; the token is where the write stream resumes. */
        fun acknowledgeBatch(batch: MutationBatch, streamToken: h_2?) {
            // Checked by identity against the head, so an empty queue fails too; the batch stays
            // until removeBatch.
            check(batches.firstOrNull() === batch) { "Only the oldest batch in the queue can be acknowledged" }
            lastStreamToken = streamToken
        }

        /**
         * False if the batch is not queued; only the first equal batch is removed.
         */
        fun removeBatch(batch: MutationBatch) = batches.remove(batch)

        /**
         * Ids must rise strictly: 1,2,5 passes; 1,1 or 2,1 fail. An empty or one-batch queue
         * passes.
         */
        fun checkConsistency() = check(batches.zipWithNext().all { (a, b) -> a.batchId < b.batchId }) { "Batches are out of order" }
    }

    class IndexManager {
        var started = false

        fun start() {
            started = true
        }
    }

    class Persistence {
        fun runTransaction(label: String, action: Runnable) {
            // Goes through runForResult, so both kinds share the lock and the log line.
            runForResult(label, Supplier { action.run() })
        }

        /**
         * One transaction at a time per Persistence; the log line comes before the action runs.
         */
        @Synchronized
        fun runForResult(label: String, action: Supplier<*>): Any? {
            FirestoreLogger.debug("Persistence", "Starting transaction: %s", label)
            return action.get()
        }
    }

    /** The documents as the user sees them, made from the cached ones in [documentCache]. */
    class LocalDocumentsView(val documentCache: RemoteDocumentCache) {
        val documents = HashMap<DocumentKey, Any?>()

        /**
         * Keys with no document map to null rather than being left out.
         */
        fun getDocuments(keys: Iterable<DocumentKey>): Map<DocumentKey, Any?> = keys.associateWith { documents[it] }

        /**
         * Overwrites by key; a key that is not a DocumentKey makes the cast throw.
         */
        fun recalculate(changed: Map<*, *>) = changed.forEach { (key, document) -> documents[key as DocumentKey] = document }
    }

    /** The documents as the server last gave them, with when they were read. */
    class RemoteDocumentCache {
        val documents = HashMap<DocumentKey, MutableDocument>()
        val readTimes = HashMap<DocumentKey, SnapshotVersion?>()

        /** An invalid document at no version when none is cached. */
        fun get(key: DocumentKey) = documents[key] ?: MutableDocument(key, MutableDocument.DocumentType.INVALID, SnapshotVersion.NONE, null)

        fun add(document: MutableDocument, readTime: SnapshotVersion?) {
            // Document and read time go under the same key, replacing any earlier pair.
            documents[document.key] = document
            readTimes[document.key] = readTime
        }

        /**
         * Every key gets an entry; uncached keys get invalid placeholders.
         */
        fun getAll(keys: Set<DocumentKey>) = keys.associateWith(::get)
    }

    /** The local changes that each batch makes to documents, by batch id. */
    class DocumentOverlayCache {
        val overlays = HashMap<Int, Any?>()

        /**
         * Returns the removed overlay, or null if there was none.
         */
        fun removeForBatch(batchId: Int) = overlays.remove(batchId)
    }

    class BundleCache {
        private val bundles = HashMap<String, BundleMetadata>()

        fun saveBundleMetadata(metadata: BundleMetadata) {
            // Saving the same bundle id again replaces the earlier metadata.
            bundles[metadata.bundleId] = metadata
        }

        /**
         * A null or unknown id gives null.
         */
        fun getBundleMetadata(bundleId: String?) = bundles[bundleId]
    }
}
