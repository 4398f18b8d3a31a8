package model

/** A document as read: found with its data, known to be missing, or neither; with the version it was read at. */
class MutableDocument(val key: DocumentKey, var documentType: DocumentType, var version: SnapshotVersion, var data: Map<String, Any?>?) {
    /**
     * INVALID and UNKNOWN_DOCUMENT return false from both checks below, so neither counts as found
     * or missing.
     */
    enum class DocumentType { INVALID, FOUND_DOCUMENT, NO_DOCUMENT, UNKNOWN_DOCUMENT }

    fun isFoundDocument() = documentType == DocumentType.FOUND_DOCUMENT

    fun isNoDocument() = documentType == DocumentType.NO_DOCUMENT

    override fun toString() = "Document{key=$key, version=$version, type=$documentType, data=$data}"
}
