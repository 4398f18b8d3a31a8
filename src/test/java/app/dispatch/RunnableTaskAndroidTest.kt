/*
 * Robolectric tests for RunnableTask kinds 12, 14, 22 and 23, plus a kind with no case of its own
 * (27), which writes the profile. Each test checks side effects on real framework objects and the
 * exact single log line captured by ShadowLog. Logging is switched on only around the work being
 * checked, so each tag has one entry.
 */
package app.dispatch

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.profileinstaller.c_2
import app.workers.IndexBackfiller
import app.workers.IndexManagerHolder
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class RunnableTaskAndroidTest {
    /**
     * Builds a RunnableTask for one kind and target and runs it on the calling thread.
     */
    private fun run(kind: Int, target: Any) = RunnableTask(target, kind).run()

    @Test
    fun k12BackfillsLogsAndReschedulesItself() {
        val indexes = IndexManagerHolder.IndexManager()
        val backfiller = IndexBackfiller(IndexBackfiller.Persistence(), indexes).apply { unindexed.addAll(listOf("a", "b")) }
        val executor = Executors.newSingleThreadScheduledExecutor()
        val task = IndexBackfiller.BackfillTask(backfiller, IndexBackfiller.Scheduler(executor))
        // DispatchRunnable kind 12 switches logging on or off. Logging is enabled only around the
        // backfill, so exactly one line is captured.
        fun log(on: Boolean) = app.dispatch2.DispatchRunnable(12, on, app.firestore.FirestoreReply {}).run()
        log(true)
        run(12, task)
        log(false)
        // The backfill rescheduled itself, so its delay is read before shutdownNow discards the
        // handle. It must lie between 1 and backfillDelay.
        val delay = task.handle!!.getDelay(MILLISECONDS)
        executor.shutdownNow()
        assertTrue(indexes.entries() == listOf("a", "b") && delay in 1..IndexBackfiller.backfillDelay)
        assertEquals("(IndexBackfiller): Documents written: 2", ShadowLog.getLogsForTag("Firestore").single().msg)
    }

    @Test
    fun k14TellsDartOfCollectedInstancesAndSweepsAgainUntilClosed() {
        val sent = ArrayList<Any?>()
        val messenger = Messenger()
        // Records every message sent on this channel and replies null. The test then expects a
        // failure log for identifier 5.
        messenger.setHandler("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference") { sent.add(it); null }
        val cache = webview.WebViewHost(webview.WebViewHost.Api(messenger), Handler(Looper.getMainLooper()), 1000).cache
        cache.register(5L, Any())
        // Enqueues the reference as though its instance had been collected, so the sweep finds
        // identifier 5.
        cache.refsById[5L]!!.enqueue()
        // The automatically posted sweep is removed, so the explicit run below is the only one and
        // its re-post can be detected.
        cache.handler.removeCallbacks(cache.runnable)
        run(14, cache)
        assertTrue(sent == listOf(listOf(5L)) && cache.refsById.isEmpty() && cache.instances.isEmpty() && cache.handler.hasCallbacks(cache.runnable))
        assertEquals("Failed to remove Dart strong reference with identifier: 5", ShadowLog.getLogsForTag("PigeonInstanceManager").single().msg)
        cache.handler.removeCallbacks(cache.runnable)
        // A closed cache sweeps but does not post itself again.
        run(14, cache.apply { closed = true })
        assertFalse(cache.handler.hasCallbacks(cache.runnable))
    }

    @Test
    fun k22k23ElseFinishTheIntentQuitTheThreadAndWriteTheProfile() {
        val request = messaging.IntentDispatcher.IntentTimeoutTask(Intent("a.b"))
        // Kind 22 finishes the timed-out intent successfully and logs that the service took too
        // long.
        run(22, request)
        val thread = HandlerThread("t").apply { start() }
        // Kind 23 quits the thread's looper, so join returns and the thread is no longer alive.
        run(23, thread)
        thread.join(5000)
        var written: Any? = null
        // Installs a diagnostics callback that captures the code and data passed to it.
        c_2.a = c_2.Diagnostics { code, data -> written = listOf(code, data) }
        // Kind 27 has no case of its own and writes the profile for the application, reporting
        // NOT_WRITABLE with the package name.
        run(27, getApplication())
        assertTrue(request.result.task.isSuccessful && !thread.isAlive && written == listOf(c_2.Diagnostics.NOT_WRITABLE, getApplication().packageName))
        assertEquals("Service took too long to process intent: a.b finishing.", ShadowLog.getLogsForTag("FirebaseMessaging").single().msg)
    }
}
