package firestorelocal

import firestorebundle.NamedQueryResult
import java.util.function.Supplier

/** The database's local store: its targets, its saved queries, and the transactions that read them. */
class LocalStore {
    val persistence = Persistence()
    val targetIdGenerator = TargetIdGenerator(2)
    val targets = ArrayList<TargetData>()
    val namedQueries = HashMap<String?, NamedQueryResult>()

    class TargetIdGenerator(var nextId: Int)

    class TargetHolder {
        var targetId = 0
        lateinit var targetData: TargetData
    }

    class Persistence {
        private val tracker = SequenceTracker()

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
