package firestoreplugin

/** The answer to an index manager request. */
typealias FirestoreIndexReply = FirestoreUpdateReply
