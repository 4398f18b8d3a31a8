/*
 * Exercises the Android-facing branches of DispatchRunnable under Robolectric, one test per kind
 * code. Each test builds the payload and argument that kind expects, runs a fresh runnable once,
 * and checks the side effects on those objects. The delivered list and the reply collector are the
 * only shared state. They are instance fields, and JUnit creates a new instance for every test
 * method, so each test starts with them empty. Platform pieces such as the job service and the log
 * are read back through their Robolectric shadows.
 */
package app.dispatch2

import android.app.job.*
import android.database.*
import android.database.sqlite.*
import android.graphics.*
import android.media.*
import android.net.*
import android.view.*
import androidx.camera.core.d_2
import app.audio.*
import app.callbacks.*
import app.capture.*
import app.dispatch4.Result
import app.dispatch4.SurfaceEvent
import app.dispatch5.*
import app.dispatch5.ReplyHandler
import app.executors.Executors
import app.pool.*
import app.recorder.*
import app.transactions.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadow.api.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableAndroidTest {
    // A new runnable is built for every call, so nothing carries over between runs except what is
    // held in the passed objects.
    private fun run(kind: Int, payload: Any?, argument: Any?) = DispatchRunnable(kind, payload, argument).run()

    @Test
    fun kind0CompletesTheSaveWithItsUri() {
        val save = MediaSaver.Session()
        val uri = Uri.parse("content://media/1")
        // Kind 0 completes the save session with the URI. Afterwards the session must no longer be
        // pending, and get() must return the very same Uri instance.
        run(0, save, uri)
        assertFalse(save.pending)
        assertSame(uri, save.get())
    }

    @Test
    fun kind3SaysTheSurfaceWasGivenAlready() {
        var event: SurfaceEvent? = null
        // A SurfaceTexture-backed surface is enough for kind 3. It is released at the end of the
        // test.
        val surface = Surface(SurfaceTexture(0))
        // The consumer casts what it receives to SurfaceEvent. The test expects code 3 and the
        // same surface that was passed in.
        run(3, PoolConsumer { event = it as SurfaceEvent }, surface)
        assertEquals(3, event!!.code)
        assertSame(surface, event!!.surface)
        surface.release()
    }

    // Collects whatever the capture callback delivers, in call order. Kinds 4 and 5 append to it.
    private val delivered = ArrayList<Any>()

    // The inner future is already completed when done is true and left pending otherwise. Kinds 4
    // and 5 check that state before delivering.
    private fun capture(done: Boolean) = ImageInfo(ImageInfo.Session(
        ImageInfo.Capture(if (done) CompletableFuture.completedFuture(1) else CompletableFuture<Int>()),
        object : ImageInfo.Callback {
            // Runs each task inline on the calling thread, so a delivery is visible as soon as run
            // returns.
            override fun executor() = Executor { it.run() }
            override fun onImageSaved(result: Result) { delivered.add(result) }
            override fun onCaptureSuccess(image: d_2) { delivered.add(image) }
        }))

    @Test
    fun kinds4And5DeliverTheSavedResultAndTheImage() {
        val result = Result()
        val image = d_2 {}
        val request = capture(true)
        // Kind 4 delivers the Result and marks the session finished, and kind 5 delivers the
        // image. The list therefore follows the run order.
        run(4, request, result)
        run(5, capture(true), image)
        assertEquals(listOf(result, image), delivered)
        assertTrue(request.session.finished)
    }

    @Test
    fun kinds4And5NeedTheCaptureDoneAndTheMainThreadAndCloseAnAbortedImage() {
        // A capture whose future is still pending is rejected with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { run(4, capture(false), Result()) }
        var offMain: Throwable? = null
        // The same call made from a new thread must fail too, because Robolectric treats the test
        // thread as the main thread. runCatching keeps the throwable so it can be checked after
        // join.
        Thread { offMain = runCatching { run(4, capture(true), Result()) }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(offMain is IllegalStateException)
        var closed = false
        // An aborted session must get the image closed rather than delivered, so delivered stays
        // empty.
        run(5, capture(false).apply { session.aborted = true }, d_2 { closed = true })
        assertTrue(closed && delivered.isEmpty())
    }

    @Test
    fun kind14FinishesTheJobWithoutAskingForAnotherRun() {
        // setupService creates the job service under Robolectric. The shadow then records how the
        // job was finished.
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        run(14, service, Shadow.newInstanceOf(JobParameters::class.java))
        val shadow = Shadow.extract<ShadowJobService>(service)
        // Kind 14 must finish the job without requesting a reschedule.
        assertTrue(shadow.isJobFinished && !shadow.isRescheduleNeeded)
    }

    @Test
    fun kind16DeliversTheMessageAndRethrowsAFailureAfterMarkingItProcessed() {
        var got: Pair<Int, Long>? = null
        // The message's two values reach its callback unchanged, as the pair 2 and 300.
        run(16, PlaybackHandler(), PlayerMessage({ a, b -> got = a to b }, 2, 300))
        assertEquals(2 to 300L, got)
        // A callback throwing PlaybackException must surface as a RuntimeException. The message is
        // still marked processed despite the failure.
        val failing = PlayerMessage({ _, _ -> throw PlaybackException("bad") }, 0, 0)
        assertThrows(RuntimeException::class.java) { run(16, PlaybackHandler(), failing) }
        assertTrue(failing.processed)
    }

    @Test
    fun kind20LogsEveryErrorAndForwardsAudioErrors() {
        val forwarded = ArrayList<AudioException>()
        // Only AudioException instances are forwarded to this sink.
        val recorder = Recorder { forwarded.add(it) }
        val audio = AudioException("mic")
        run(20, recorder, audio)
        run(20, recorder, RuntimeException("other"))
        assertEquals(listOf(audio), forwarded)
        // Each error leaves one log line under the Recorder tag, whether it is an audio error or
        // not, so two calls give two lines.
        assertEquals(2, ShadowLog.getLogsForTag("Recorder").size)
    }

    // Replies are appended in order. A success adds its result, and an error adds the exception
    // itself.
    private val replies = ArrayList<Any?>()
    private val reply = object : TransactionContext.Reply {
        override fun success(result: Any?) { replies.add(result) }
        override fun error(error: Exception) { replies.add(error) }
    }

    // Builds a call map from the sql key plus any extra options. Some tests pass a transactionId
    // of null explicitly, while others leave the key out.
    private fun op(sql: String, vararg options: Pair<String, Any?>) = TransactionContext(mapOf("sql" to sql, *options), reply)

    @Test
    fun kind21NumbersATransactionOpenedWithoutAnIdAndClearsItOnLeaving() {
        val sqlite = SQLiteDatabase.create(null)
        val db = TransactionTracker(sqlite)
        // Entering with inTransaction true and a null id makes the tracker number the transaction.
        // The first id is 1, and it comes back in the reply map.
        run(21, db, op("CREATE TABLE t (x)", "inTransaction" to true, "transactionId" to null))
        assertEquals(1, db.currentId)
        run(21, db, op("INSERT INTO t VALUES (?)", "arguments" to listOf(1), "transactionId" to 1))
        // inTransaction false together with the current id leaves the transaction and clears
        // currentId. The insert and the drop each reply null.
        run(21, db, op("DROP TABLE t", "inTransaction" to false, "transactionId" to 1))
        assertNull(db.currentId)
        assertEquals(listOf(mapOf("transactionId" to 1), null, null), replies)
        sqlite.close()
    }

    @Test
    fun kind21DropsTheNewIdWhenTheOperationFails() {
        val sqlite = SQLiteDatabase.create(null)
        val db = TransactionTracker(sqlite)
        // Invalid SQL fails, so the newly assigned id is dropped again and the only reply is the
        // SQLException.
        run(21, db, op("NOT SQL", "inTransaction" to true, "transactionId" to null))
        assertNull(db.currentId)
        assertTrue(replies.single() is SQLException)
        // With no transactionId key at all, no id is kept either. This call's reply is not
        // checked.
        run(21, db, op("SELECT 1", "inTransaction" to true))
        assertNull(db.currentId)
        sqlite.close()
    }

    @Test
    fun kind28FailsOnlyAWorkingEncoderAndTellsItsCallback() {
        // The handler starts CONFIGURED and runs on a direct executor. The observer is registered
        // with queue::add as its executor, so its callbacks wait in the queue until a test runs
        // them.
        val encoder = ReplyHandler(Any(), Executors.direct())
        val heard = ArrayList<Throwable>()
        val queue = ArrayList<Runnable>()
        encoder.addObserver(videocapture.Recorder.AudioEncoderCallback(videocapture.Recorder(), futures.CallbackToFutureAdapter.Completer(), { heard += it }, null), queue::add)
        // CodecException has no public constructor, so it is created reflectively.
        val error = MediaCodec.CodecException::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(1, 0, "codec")
        // While CONFIGURED, the error is ignored and the state does not change.
        run(28, encoder.Holder(), error)
        assertEquals(ReplyHandler.State.CONFIGURED, encoder.state)
        encoder.state = ReplyHandler.State.STARTED
        run(28, encoder.Holder(), error)
        // Once STARTED, the same error moves the handler to ERROR. Exactly one notification is
        // queued, and it has not reached the callback yet.
        assertEquals(ReplyHandler.State.ERROR, encoder.state)
        assertTrue(heard.isEmpty() && queue.size == 1)
        // Running the queued task delivers the very exception that was passed to kind 28.
        queue[0].run()
        assertEquals(listOf(error), heard)
    }
}
