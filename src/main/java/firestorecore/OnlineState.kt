package firestorecore

/**
 * Whether Firestore is known to reach its backend.
 */
enum class OnlineState { UNKNOWN, ONLINE }
