/*
 * Queues tasks and hands them to an executor, with a semaphore bounding how many are out at once.
 * Both execute and release drain the queue while permits remain.
 */
package serial

import app.workers.WorkerTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/** Runs its tasks on [executor], at most [limit] at a time; the rest wait in order. */
class TaskQueue(private val executor: Executor, limit: Int) : Executor {
    private val slots = Semaphore(limit)
    private val queue = ConcurrentLinkedQueue<Runnable>()
    val guard = Guard()

    override fun execute(task: Runnable) {
        queue.offer(task)
        guard.next()
    }

    inner class Guard {
        fun release() {
            slots.release()
            next()
        }

        internal fun next() {
            while (slots.tryAcquire()) {
                val task = queue.poll()
                // A permit taken when no task is left is returned, so an empty queue holds no
                // slot.
                if (task == null) {
                    slots.release()
                    return
                }
                executor.execute(WorkerTask(2, this, task))
            }
        }
    }
}
