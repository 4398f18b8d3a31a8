package firestorecore

/** The persistent cache's index manager, which reaches the client through its [provider]. */
class CacheIndexManager {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var provider: FirebaseFirestore.ClientProvider
}
