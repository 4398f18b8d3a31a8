package proto

import firebasecore.Timestamp

/** A server's answer with documents: the time it was read at, and each document, or its name alone when missing. */
class DocumentsResponse(private val readTime: Timestamp, private val documents: List<Document>) {
    fun getReadTime() = readTime

    fun getDocumentsCount() = documents.size

    /**
     * The index runs from 0 to getDocumentsCount() - 1. Outside that range, it throws
     * IndexOutOfBoundsException.
     */
    fun getDocuments(index: Int) = documents[index]

    class Document(val name: String, val fields: Map<String, Any?>?, val updateTime: Timestamp?)
}
