package metadata

import persist.SyncedValue
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** A session's custom keys, written out in the background once they change. */
class ResultCache {
    /** The keys of [outer]'s session, internal ones or not; marked when changed and not yet written. */
    class CancelableResult(@JvmField val outer: SyncedValue, @JvmField val isInternal: Boolean) {
        /**
         * Holds the queued write that has not run yet, or null when none is queued.
         */
        val pendingWrite = AtomicReference<Runnable?>()
        /**
         * Starts with no keys and unmarked, so nothing is waiting to be written.
         */
        val mapReference = AtomicMarkableReference(Keys(), false)
    }

    class Keys {
        val entries = HashMap<String, String>()
    }
}
