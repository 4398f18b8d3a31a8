package app.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

/**
 * The Firestore instance of each app, made when first asked for.
 */
object FirestoreInstances {
    private val instances = ConcurrentHashMap<String, Instance>()

    /**
     * Under a race, getOrPut may make a spare Instance, but every caller gets the one that was
     * stored.
     */
    fun instance(query: FirestoreHost.FirestoreQuery): Instance = instances.getOrPut(query.appName) { Instance() }

    /** A Firestore instance; with no server here it has no pending writes, so its load ends at once. */
    class Instance {
        fun load(): Task<Void?> = Tasks.forResult(null)
    }
}
