package local

import auth.User
import bundle.BundleMetadata
import logging.FirestoreLogger
import model.DocumentKey
import mutation.MutationBatch

/**
 * The local cache of one Firestore instance: the current user's mutation queue and index manager, the cached
 * documents and bundles; open, so other local store types can be this one.
 */
open class LocalStore(user: User) {
    private val queues = HashMap<User, MutationQueue>()
    lateinit var mutationQueue: MutationQueue
    lateinit var indexManager: IndexManager
    val persistence = Persistence()
    val localDocuments = LocalDocumentsView()
    val bundleCache = BundleCache()

    init {
        initializeUserComponents(user)
    }

    /** Switches to the user's own mutation queue, and to a new index manager, both to be started. */
    fun initializeUserComponents(user: User) {
        mutationQueue = queues.getOrPut(user) { MutationQueue() }
        indexManager = IndexManager()
    }

    class MutationQueue {
        val batches = ArrayList<MutationBatch>()
        var started = false

        fun start() {
            started = true
        }

        fun getAllMutationBatches(): List<MutationBatch> = ArrayList(batches)
    }

    class IndexManager {
        var started = false

        fun start() {
            started = true
        }
    }

    class Persistence {
        @Synchronized
        fun runTransaction(label: String, action: Runnable) {
            FirestoreLogger.debug("Persistence", "Starting transaction: %s", label)
            action.run()
        }
    }

    class LocalDocumentsView {
        val documents = HashMap<DocumentKey, Any?>()

        fun getDocuments(keys: Iterable<DocumentKey>): Map<DocumentKey, Any?> = keys.associateWith { documents[it] }
    }

    class BundleCache {
        private val bundles = HashMap<String, BundleMetadata>()

        fun saveBundleMetadata(metadata: BundleMetadata) {
            bundles[metadata.bundleId] = metadata
        }

        fun getBundleMetadata(bundleId: String?) = bundles[bundleId]
    }
}
