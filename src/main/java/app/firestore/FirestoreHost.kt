package app.firestore

/**
 * The Firestore host API and its messages.
 */
class FirestoreHost {
    /** Names the Firebase app whose Firestore instance a message is for. */
    class FirestoreQuery(val appName: String)
}
