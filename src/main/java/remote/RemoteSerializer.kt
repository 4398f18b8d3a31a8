package remote

import firebasecore.Timestamp
import model.DocumentKey
import model.MutableDocument
import model.SnapshotVersion
import proto.DocumentsResponse

/** Turns the server's values into the client's. */
object RemoteSerializer {
    fun decodeVersion(time: Timestamp) = SnapshotVersion(time)

    /** A document with fields is found at its update time; one without is missing as of the read time. */
    fun decodeDocument(document: DocumentsResponse.Document, readTime: SnapshotVersion): MutableDocument {
        val key = DocumentKey(document.name)
        // A missing document has no update time, so it takes the response's read time as its
        // version.
        return if (document.fields == null) MutableDocument(key, MutableDocument.DocumentType.NO_DOCUMENT, readTime, null)
        else MutableDocument(key, MutableDocument.DocumentType.FOUND_DOCUMENT, decodeVersion(document.updateTime!!), document.fields)
    }
}
