package firestorecore

import firestoreapi.SyncListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Raises the sync engine's snapshots to the listeners registered for them.
 */
class EventManager {
    /**
     * Copy-on-write, so listeners may be added or removed while an event is being sent.
     */
    val snapshotsInSyncListeners: MutableList<SyncListener> = CopyOnWriteArrayList()

    fun onViewSnapshots(changes: Any?) = snapshotsInSyncListeners.forEach { it.onEvent(changes) }
}
