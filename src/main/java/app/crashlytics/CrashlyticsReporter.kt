package app.crashlytics

import app.report.ReportBundle
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Queues crash reports for sending; with no crash server here, they stay queued.
 */
class CrashlyticsReporter {
    val queue = ConcurrentLinkedQueue<ReportBundle>()

    fun submit(bundle: ReportBundle) {
        // The queue is unbounded and thread-safe, so submit never blocks or drops a report.
        queue.add(bundle)
    }
}
