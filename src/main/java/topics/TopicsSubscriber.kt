package topics

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Keeps the app's topic subscriptions: operations wait in a queue until a sync applies them in order. */
class TopicsSubscriber {
    /**
     * Keeps insertion order; subscribing twice keeps one entry.
     */
    val topics = LinkedHashSet<String>()
    private val queue = ArrayDeque<Pair<TopicOperation, TaskCompletionSource<Void>>>()

    @Synchronized
    fun scheduleTopicOperation(operation: TopicOperation): Task<Void> {
        val done = TaskCompletionSource<Void>()
        // The task stays incomplete until a sync applies this operation.
        queue.addLast(operation to done)
        return done.task
    }

    @Synchronized
    fun startTopicsSyncIfNecessary() {
        // Applies operations in the order scheduled; the shared lock keeps new ones from
        // interleaving.
        while (queue.isNotEmpty()) {
            val (operation, done) = queue.removeFirst()
            // Any operation other than "S" unsubscribes. A subscribe with a null topic throws,
            // stopping the sync with later operations still queued.
            if (operation.operation == "S") topics.add(operation.topic!!) else topics.remove(operation.topic)
            // Each pair is removed before its result is set, so setResult runs once per operation.
            done.setResult(null)
        }
    }
}
