package firestorecore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executors

/**
 * Runs a client's work in order on its own thread.
 */
class AsyncQueue {
    /**
     * One thread keeps tasks in order; as a daemon it does not keep the JVM alive.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "FirestoreWorker").apply { isDaemon = true } }

    /**
     * A task's exception fails the returned Task; on success the result is always null.
     */
    fun enqueue(task: Runnable): Task<Any?> = Tasks.call(executor) { task.run(); null }
}
