/*
 * Tests TaskRunnable modes that need no Android runtime: forwarding to a callback, running a job
 * through an executor wrapper, and managing Firebase app data collection and auto init. Other
 * modes write Firestore documents, copy a task's outcome, handle an intent and start camera focus
 * metering. Modes that report through a task get a fresh completion source from `source`. Failures
 * are unwrapped with `cause`.
 */
package app.tasks

import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics.*
import androidx.media3.exoplayer.rtsp.*
import app.bridge.ExecutorWrapper
import app.bridge.ResultCallback
import app.dispatch4.CameraOperations.CameraException
import app.dispatch4.MeteringPointList
import app.dispatch4.MeteringPointList.Point
import app.firebasecore.CoreMessages
import app.firestore.FirestoreReply
import app.intents.IntentHandler
import app.registry.*
import app.sync.CallableTask
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.B_2
import com.google.firebase.storage.x_2
import concurrent.DelegatingScheduledFuture
import firestoreplugin.FirestoreInstances
import firestoreplugin.FirestoreMessages.*
import futures.CallbackToFutureAdapter.Completer
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Future

class TaskRunnableTest {
    /**
     * Runs each submitted Runnable at once on the calling thread, so mode 13's work has finished
     * when run returns.
     */
    private val direct = Executor(Runnable::run)

    private fun run(first: Any?, second: Any?, third: Any?, mode: Int) = TaskRunnable(first, second, third, mode).run()

    /**
     * Returns the cause of whatever get() throws, or null if it returns normally. For a failed
     * future this is the original failure wrapped in ExecutionException.
     */
    private fun cause(future: Future<*>) = runCatching { future.get() }.exceptionOrNull()?.cause

    private fun source() = TaskCompletionSource<Any?>()

    @Test
    fun k0k6k9k15HandOnToTheirTargets() {
        val got = ArrayList<Any?>()
        val data = ReplyHandler()
        // Mode 0 passes the two SendArgs fields and the data to the sender.
        run(PigeonSender.SendArgs(2, "p"), PigeonSender { id, p, d -> got.addAll(listOf(id, p, d)) }, data, 0)
        val key = ResponseKey()
        val entry = mapOf(1 to 2).entries.first()
        run(EntryDispatcher { k, e -> got.addAll(listOf(k, e)) }, key, entry, 6)
        val snapshot = x_2.a_2 { null }
        run(B_2 { l, s -> got.addAll(listOf(l, s)) }, "l", snapshot, 9)
        // The order of `got` shows that modes 0, 6 and 9 each forward exactly their values, in
        // sequence.
        assertEquals(listOf(2, "p", data, key, entry, "l", snapshot), got)
        val period = f_2()
        val info = f_2.d_2(period)
        // Mode 15 runs twice on the same info. The entry with a null transport adds nothing to the
        // map, but c takes the latest "t" and both runs count as track setups.
        run(b_2(info), "s", a_2(7, "tcp"), 15)
        run(b_2(info), "t", a_2(8, null), 15)
        assertTrue(info.c == "t" && period.d.A.c == mapOf(7 to "tcp") && period.N && period.trackSetups == 2)
    }

    @Test
    fun k1RunsTheJobOnTheDelegateAndItsFailureFailsTheFuture() {
        val future = DelegatingScheduledFuture()
        val queued = ArrayList<Runnable>()
        // The wrapper only queues the job, so mode 1 hands it over without running it.
        run(ExecutorWrapper { queued.add(it) }, Runnable { throw IOException() }, ResultCallback(0, future), 1)
        // Running the queued job rethrows the IOException and also fails the future with it.
        assertThrows(IOException::class.java) { queued.single().run() }
        assertTrue(cause(future) is IOException)
    }

    @Test
    fun k2k3SetTheAppsDataCollectionAndDescribeTheApp() {
        val app = firebasecore.FirebaseAppHandle("tasks", "1:2")
        // The "tasks" app exists, so setting data collection to false succeeds. Naming an unknown
        // app fails with IllegalStateException.
        val set = source().also { run("tasks", false, it, 2) }
        val missing = source().also { run("none", true, it, 2) }
        // Mode 3 describes the app as an AppInitResult.
        val result = source().also { run(null, app, it, 3) }.task.result as CoreMessages.AppInitResult
        app.delete()
        // Once the app is deleted, describing it fails with IllegalStateException.
        val deleted = source().also { run(null, app, it, 3) }
        assertTrue(set.task.isSuccessful && missing.task.exception is IllegalStateException && deleted.task.exception is IllegalStateException)
        // The options hold only the appId from the handle, and pluginConstants is empty.
        assertEquals(listOf("tasks", mapOf("appId" to "1:2"), false, mapOf<String, Any>()), listOf(result.name, result.options, result.dataCollectionEnabled, result.pluginConstants))
    }

    @Test
    fun k4MergesOrOverwritesTheDocumentAndRepliesWithNullOrTheError() {
        val app = FirestoreApp("tasks")
        val sent = ArrayList<List<Any?>>()
        // Each write replies through FirestoreReply, collecting one list per call in `sent`.
        fun set(data: Map<String, Int>?, option: DocumentOption) = run(app, DocumentRequest("d/1", data, options = option), FirestoreReply { sent.add(it) }, 4)
        // Keys are turned into strings so the stored map compares with plain string maps.
        fun stored() = FirestoreInstances.firestoreFor(app).documents["d/1"]!!.mapKeys { it.key.toString() }
        set(mapOf("a" to 1, "b" to 2), DocumentOption(merge = true))
        set(mapOf("a" to 3, "c" to 4), DocumentOption(mergeFields = listOf(listOf("a"))))
        // The merge keeps b=2. The mergeFields write updates only a to 3 and leaves out c=4.
        assertEquals(mapOf("a" to 3, "b" to 2), stored())
        set(mapOf("d" to 5), DocumentOption())
        set(null, DocumentOption())
        // The write without options replaced the document with d=5, and the later null-data write
        // left it unchanged.
        assertEquals(mapOf("d" to 5), stored())
        // A successful write replies with [null].
        assertEquals(listOf(null), sent[0])
        // The null-data write replies with an error list whose first entry is the exception's
        // simple name.
        assertEquals("NullPointerException", sent[3][0])
    }

    @Test
    fun k5SetsAutoInitAndAnswersIt() {
        // Creates the default app that mode 5 acts on.
        firebasecore.FirebaseAppHandle("[DEFAULT]", "1:3")
        // "enabled" false turns auto init off, and the reply reports the resulting value.
        val done = source().also { run(null, mapOf("enabled" to false), it, 5) }
        // Without an "enabled" key, mode 5 fails with NullPointerException.
        val missing = source().also { run(null, mapOf<String, Any>(), it, 5) }
        assertEquals(mapOf("isAutoInitEnabled" to false), done.task.result)
        assertTrue(missing.task.exception is NullPointerException)
    }

    @Test
    fun k13CopiesTheTaskOutcomeAndK14EndsTheIntentEvenOnAThrow() {
        // Mode 13 runs the callable on the executor and copies the returned task's result, here 4.
        val copied = source().also { run(CallableTask { Tasks.forResult(4) }, direct, it, 13) }
        // An Exception thrown by the callable fails the source with that same exception.
        val thrown = source().also { run(CallableTask { throw IOException() }, direct, it, 13) }
        // An Error such as AssertionError is wrapped, with the original kept as the cause.
        val error = source().also { run(CallableTask { throw AssertionError() }, direct, it, 13) }
        assertTrue(copied.task.result == 4 && thrown.task.exception is IOException && error.task.exception!!.cause is AssertionError)
        val handled = source()
        // Mode 14 rethrows the handler's IOException but still completes the source successfully
        // first.
        assertThrows(IOException::class.java) { run(IntentHandler { throw IOException(it.action) }, Intent("a"), handled, 14) }
        assertTrue(handled.task.isSuccessful)
    }

    @Test
    fun k16MetersTheSupportedPointsAndTakesOverFromTheLastRequest() {
        val control = camera.CameraControl(direct)
        // The active array is 400 by 300 and one AF region is allowed.
        control.characteristics.values.putAll(mapOf(SENSOR_INFO_ACTIVE_ARRAY_SIZE to Rect(0, 0, 400, 300), CONTROL_MAX_REGIONS_AF to 1))
        val focus = control.focusMeteringControl
        val center = Point(0.5f, 0.5f, 0.2f)
        // Point (2, 0) lies outside the 0 to 1 range, and the centre point appears twice in the
        // first list.
        val points = MeteringPointList(listOf(Point(2f, 0f, 0.1f), center, center), listOf(), listOf(center), 60000)
        // Focus is not active yet, so the request fails with CameraException.
        val inactive = Completer().also { run(focus, it, points, 16) }
        focus.isActive = true
        // This list gives no point the camera accepts, so the request fails with
        // IllegalArgumentException.
        val none = Completer().also { run(focus, it, MeteringPointList(listOf(), listOf(center), listOf(), 0), 16) }
        // The next request takes over from this one, which then fails with CameraException.
        val first = Completer().also { run(focus, it, points, 16) }
        run(focus, Completer(), points, 16)
        // These lines cancel the two scheduled futures left by the last request, so they do not
        // fire after the test.
        focus.timeoutFuture!!.cancel(true)
        focus.autoCancelFuture!!.cancel(true)
        assertTrue(cause(inactive) is CameraException && cause(none) is IllegalArgumentException && cause(first) is CameraException)
        // Only one AF rectangle is kept. The centre point (0.5, 0.5) with size 0.2 gives 80 by 60
        // on the 400 by 300 array, centred at (200, 150), which yields (160, 120, 240, 180).
        assertEquals(listOf(Rect(160, 120, 240, 180)), focus.afRectangles.map { it.rect })
        // After three requests, the control still has exactly one listener registered.
        assertTrue(focus.awbRectangles.isEmpty() && focus.afTriggered && focus.focusInProgress && control.listeners.size == 1)
    }
}
