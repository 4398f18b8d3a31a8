package loading

import java.util.concurrent.Executor

/** Loads by running [task] on [executor]. */
class AsyncLoader(private val executor: Executor, private val task: Runnable) {
    /**
     * Returns at once; the task runs whenever the executor gets to it, possibly on the calling
     * thread.
     */
    fun load() = executor.execute(task)
}
