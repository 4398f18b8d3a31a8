package app.transactions

import java.util.concurrent.Future

/**
 * A worker of the database pool, with the task it last took.
 */
class TransactionEntry {
    /**
     * Null until a task is given; the registry sets it when it hands one out.
     */
    var options: Task? = null

    /** A task on a database ([listener]), known by the database's id. */
    class Task(val listener: Database?, private val id: Any?) {
        fun id() = id
    }

    /** A database, with the future of the work that feeds it. */
    class Database(val source: Future<*>)
}
