package firestoreplugin

/** The answer to a document read. */
typealias FirestoreReply = FirestoreUpdateReply
