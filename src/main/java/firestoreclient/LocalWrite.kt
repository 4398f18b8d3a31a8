package firestoreclient

import firebasecore.Timestamp
import firestorelocal.LocalStore
import firestorelocal.WriteResult
import mutation.Mutation
import java.util.function.Supplier

/** Saves a batch of mutations in the local store; its batch id is its place there, from 1. */
class LocalWrite(val localStore: LocalStore, val keys: Set<Any?>, val mutations: List<Mutation>, val localWriteTime: Timestamp) : Supplier<WriteResult> {
    override fun get(): WriteResult {
        // The batch id is the size after adding: the first write gets 1, the third gets 3.
        localStore.writes.add(this)
        // Under Persistence.runTransaction, the add and this size read happen under one lock.
        return WriteResult(localStore.writes.size, keys)
    }
}
