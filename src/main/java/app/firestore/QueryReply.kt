package app.firestore

/**
 * The reply to a Firestore message about an instance.
 */
class QueryReply(callback: Callback) : FirestoreReply(callback)
