package app.bundles

import app.firestore.FirestoreLogger

/**
 * Starts local listens of queries, each on the target of its canonical id, and watch listens on the remote store.
 */
class SyncEngine(val queryEngine: QueryEngine = QueryEngine(), val remote: RemoteStore = RemoteStore()) {
    val listens = HashMap<Query, Target>()

    fun startListen(query: Query, watch: Boolean) {
        val target = queryEngine.targetFor(query.canonicalId())
        // Listening to the same query again replaces its entry but gets the same target.
        listens[query] = target
        if (watch) remote.listen(target)
    }

    fun logAction(name: String) = FirestoreLogger.debug("SyncEngine", name)

    data class Target(val canonicalId: String, val targetId: Int)

    /** Gives each canonical id one target, numbered from 1. */
    class QueryEngine {
        private val targets = HashMap<String, Target>()

        // Numbers go by first use. Ids "a" then "b" get 1 and 2, and "a" again stays 1.
        fun targetFor(id: String) = targets.getOrPut(id) { Target(id, targets.size + 1) }
    }

    /** The backend's side; with no backend here it keeps the targets it watches. */
    class RemoteStore {
        val watched = LinkedHashMap<Int, Target>()

        fun listen(target: Target) {
            watched[target.targetId] = target
        }
    }
}
