package runners

import firestorecore.FirestoreClient

/** Kind 14: deletes all the client's field indexes. */
class ClientTask(val client: FirestoreClient, val kind: Int) : Runnable {
    override fun run() = client.fieldIndexes.clear()
}
