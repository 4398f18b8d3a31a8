package app.transactions

/**
 * The pool of database workers: idle ones in [active], busy ones in [pending], the worker bound to each database
 * id in [keyMap], and the tasks waiting for a worker in [queue].
 */
class TransactionRegistry {
    val active = HashSet<TransactionEntry>()
    val pending = HashSet<TransactionEntry>()
    val keyMap = HashMap<Any?, TransactionEntry>()
    val queue = ArrayDeque<TransactionEntry.Task>()

    /** Gives the worker the first waiting task whose database is bound to no other worker. */
    fun addEntry(entry: TransactionEntry) {
        // A task with no id can go to any worker, but one with an id only goes to a worker if the
        // id is unbound or bound to this worker. If nothing fits, the worker is left as it was.
        val task = queue.firstOrNull { it.id() == null || (keyMap[it.id()] ?: entry) == entry } ?: return
        queue.remove(task)
        active.remove(entry)
        pending.add(entry)
        // Binding the id keeps later tasks for the same database on this worker.
        if (task.id() != null) keyMap[task.id()] = entry
        entry.options = task
    }
}
