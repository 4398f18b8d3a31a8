package mutation

import model.DocumentKey
import model.MutableDocument

/**
 * A pending write to one document: its new fields, or none for a delete.
 */
class Mutation(val key: DocumentKey, val value: Map<String, Any?>? = null) {
    /** Makes the cached document what the server wrote, at the version of its result. */
    fun applyToRemoteDocument(document: MutableDocument, result: MutationResult?) {
        // A null result throws here, before anything in the document has changed.
        document.version = result!!.version
        document.data = value
        // A null value is a delete, so the document becomes known missing at the result's version.
        document.documentType = if (value == null) MutableDocument.DocumentType.NO_DOCUMENT else MutableDocument.DocumentType.FOUND_DOCUMENT
    }
}
