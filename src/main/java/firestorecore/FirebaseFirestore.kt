package firestorecore

/**
 * A Firestore instance, whose client is made when it is first needed.
 */
class FirebaseFirestore {
    val clientProvider = ClientProvider()

    class ClientProvider {
        lateinit var client: FirestoreClient

        fun ensureConfigured() {
            // Later calls keep the first client made.
            if (!::client.isInitialized) client = FirestoreClient()
        }

        fun ensureClient() = ensureConfigured()
    }
}
