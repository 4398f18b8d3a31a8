package app.workers

import logging.LogConfig
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

/** Hands the documents not yet indexed to the index manager, a batch at a time, in the background. */
class IndexBackfiller(@JvmField val persistence: Persistence, private val indexManager: IndexManagerHolder.IndexManager) {
    val unindexed = ArrayDeque<Any?>()

    /** Indexes up to a batch of documents; answers how many. */
    fun writeIndexEntries(): Int {
        var written = 0
        // Stops at 50 documents or when none are left; with 120 waiting, three runs write 50, 50,
        // then 20.
        while (written < MAX_DOCUMENTS && unindexed.isNotEmpty()) {
            indexManager.add(unindexed.removeFirst())
            written++
        }
        return written
    }

    /** Runs work one piece at a time. */
    class Persistence {
        /**
         * Holds this object's lock, so work from two threads runs one piece after the other.
         */
        fun runTransaction(label: String, work: Supplier<Int>): Int = synchronized(this) { work.get() }
    }

    /** Schedules the backfill to run again; [handle] is the next run. */
    class BackfillTask(@JvmField val outer: IndexBackfiller, @JvmField val scheduler: Scheduler) {
        var handle: ScheduledFuture<*>? = null
    }

    class Scheduler(private val executor: ScheduledExecutorService) {
        /**
         * delayMs is in milliseconds.
         */
        fun schedule(category: LogConfig.LogCategory, delayMs: Long, task: Runnable): ScheduledFuture<*> =
            executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
    }

    companion object {
        private const val MAX_DOCUMENTS = 50

        @JvmField
        val backfillDelay = TimeUnit.MINUTES.toMillis(1)
    }
}
