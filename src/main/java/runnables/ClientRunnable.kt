package runnables

import firestorecore.FirestoreClient

/**
 * Runs a Firestore client step on its async queue; [kind] picks it: 13 enables the network.
 */
class ClientRunnable(private val client: FirestoreClient, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 13 do nothing.
        when (kind) {
            13 -> client.syncEngine.remoteStore.enableNetwork()
        }
    }
}
