/*
 * Holds the local store's in-memory state: its targets, its named queries, and its writes in the
 * order they were made, with a Persistence that runs each transaction under its own lock and
 * counts them.
 */
package firestorelocal

import firestorebundle.NamedQueryResult
import firestoreclient.LocalWrite
import java.util.function.Supplier

/** The database's local store: its targets, its saved queries, its writes, and the transactions that use them. */
class LocalStore {
    val persistence = Persistence()
    val targetIdGenerator = TargetIdGenerator(2)
    val targets = ArrayList<TargetData>()
    val namedQueries = HashMap<String?, NamedQueryResult>()
    /**
     * LocalWrite appends itself here and takes the new size as its batch id, so the ids start at
     * 1.
     */
    val writes = ArrayList<LocalWrite>()

    class TargetIdGenerator(var nextId: Int)

    class TargetHolder {
        var targetId = 0
        lateinit var targetData: TargetData
    }

    class Persistence {
        private val tracker = SequenceTracker()

        /**
         * Locking on the Persistence runs transactions one at a time; the sequence rises before
         * the work runs, so the first transaction sees 1.
         */
        fun runTransaction(action: String, work: Supplier<*>): Any? = synchronized(this) {
            tracker.sequence++
            work.get()
        }

        fun sequenceTracker() = tracker
    }

    class SequenceTracker {
        var sequence = 0L

        fun currentSequence() = sequence
    }
}
