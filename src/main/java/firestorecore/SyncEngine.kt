package firestorecore

import auth.User
import com.google.android.gms.tasks.TaskCompletionSource
import local.LocalStore

/**
 * Ties the local store to the remote store for the current user, and emits the changed documents.
 */
class SyncEngine(var currentUser: User) {
    /**
     * Built from the user at construction; changing currentUser later does not rebuild it.
     */
    val localStore = LocalStore(currentUser)
    val remoteStore = RemoteStore()
    val eventManager = EventManager()
    val pendingWritesCallbacks: MutableMap<Int, List<TaskCompletionSource<*>>> = HashMap()

    /**
     * remoteEvent is not passed on; only changes reach the listeners.
     */
    fun emitNewSnapsAndNotifyLocalStore(changes: Any?, remoteEvent: Any?) = eventManager.onViewSnapshots(changes)
}
