package app.workers

import java.util.function.Consumer

/** Removes each index it is given from [manager]. */
class TargetConsumer(val manager: IndexManagerHolder.IndexManager, val kind: Int) : Consumer<Any?> {
    /**
     * Removes one matching entry per call, and an index that is not present is ignored.
     */
    override fun accept(index: Any?) = manager.remove(index)
}
