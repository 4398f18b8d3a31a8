package app.bundle

import app.firestoretypes.SyncEvent
import bundle.BundleMetadata
import local.LocalStore
import model.MutableDocument

/** Gathers a bundle's documents as they are read, counting every element's bytes, and stores them at the end. */
class BundleSession(private val localStore: LocalStore, private val metadata: BundleMetadata) {
    private val documents = ArrayList<MutableDocument>()
    private var bytesLoaded = 0L

    /** The progress after a document; null after any other element. */
    fun addElement(element: Any, bytes: Long): SyncEvent? {
        // Every element's bytes count here, metadata and plain JSON included, so the byte total
        // can fill before the documents do.
        bytesLoaded += bytes
        if (element !is MutableDocument) return null
        documents.add(element)
        // Counts so far, set against the metadata's totals.
        return SyncEvent(documents.size, metadata.totalDocuments, bytesLoaded, metadata.totalBytes, null, SyncEvent.State.RUNNING)
    }

    /** Puts the documents in the local store; answers them by key. */
    fun collectChanges() = documents.associateBy { it.key }.also { localStore.localDocuments.documents.putAll(it) }
}
