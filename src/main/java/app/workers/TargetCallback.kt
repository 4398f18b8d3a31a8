package app.workers

import java.util.function.Consumer

/** Adds each index it is given to [manager]. */
class TargetCallback(val manager: IndexManagerHolder.IndexManager, val kind: Int) : Consumer<Any?> {
    /**
     * Adds every index, duplicates included, since the manager's list keeps repeats.
     */
    override fun accept(index: Any?) = manager.add(index)
}
