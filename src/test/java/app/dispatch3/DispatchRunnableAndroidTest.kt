/*
 * Robolectric tests for more kind branches of the dispatch3 DispatchRunnable. Each test passes a
 * target and an argument and then checks the effects. The branches cover postview processing,
 * renderer disable events, on-demand error reports, the unsent-report check, background messages,
 * GL input surfaces, the recorder's video source state and a user change in the Firestore client.
 * Some branches post work to the main looper, so those tests idle the looper before asserting.
 */
package app.dispatch3

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper.getMainLooper
import android.util.Size
import android.view.Surface
import capture.CaptureCallbacks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import crashlytics.Crashlytics
import crashlyticscore.CrashlyticsCore
import decoder.DecoderCounters
import encoder.EncoderImpl
import firestorecore.OnlineState
import io.flutter.plugins.firebase.crashlytics.FlutterError
import model.DocumentKey
import mutation.Mutation
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.ExoPlayerImpl
import processing.Packet
import videocapture.Recorder
import videocapture.VideoOutput.SourceState
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableAndroidTest {
    private fun run(kind: Int, target: Any?, argument: Any?) = DispatchRunnable(kind, target, argument).run()

    /**
     * Builds a node whose input edge has the given format. The trailing lambda yields a 1x1
     * bitmap.
     */
    private fun node(format: Int, process: CaptureCallbacks.PostviewProcessor) =
        CaptureCallbacks(CaptureCallbacks.InputEdge(format), process) { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    @Test
    fun k4DeliversThePostviewOrClosesTheImage() {
        var got: Bitmap? = null
        var closed = false
        val input = CaptureCallbacks.InputPacket({ got = it }, { closed = true })
        // With format 256 the bitmap is delivered through the main looper, hence the idle before
        // the check.
        run(4, node(256) { Packet(it) }, input)
        shadowOf(getMainLooper()).idle()
        assertEquals(1, got!!.width)
        // Format 1 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { run(4, node(1) { Packet(it) }, input) }
        // When processing throws under format 35, the image is closed instead.
        run(4, node(35) { throw IllegalStateException() }, input)
        assertTrue(closed)
    }

    @Test
    fun k6k15ReportTheDisabledRenderers() {
        val disabled = ArrayList<Any>()
        val player = ExoPlayerImpl(object : analytics.AnalyticsCollector {
            override fun onVideoDisabled(counters: DecoderCounters) { disabled.add(6) }
            override fun onAudioDisabled(counters: DecoderCounters) { disabled.add(15) }
        })
        player.videoDecoderCounters = DecoderCounters()
        // Kind 6 reports the video disable and clears the player's video counters. Kind 15 reports
        // the audio disable.
        run(6, videorenderer.VideoEventDispatcher(ExoPlayerImpl.ComponentListener(player)), player.videoDecoderCounters)
        run(15, audiorenderer.AudioEventDispatcher(ExoPlayerImpl.ComponentListener(player)), DecoderCounters())
        assertEquals(listOf(6, 15), disabled)
        assertNull(player.videoDecoderCounters)
    }

    @Test
    fun k7RecordsTheErrorOnlyWithSettings() {
        val core = CrashlyticsCore()
        core.onDemandCounter.recordedOnDemandExceptions.set(2)
        // Without a settings provider, kind 7 records nothing.
        run(7, core, FlutterError())
        core.controller.settingsProvider = CrashlyticsCore.SettingsProvider()
        val error = FlutterError()
        // With settings in place, the error is recorded and the on-demand count 2 is copied into
        // the internal key as "2".
        run(7, core, error)
        assertEquals(listOf(error), core.controller.reports)
        assertEquals("2", core.controller.internalKeys.getValue("com.crashlytics.on-demand.recorded-exceptions"))
    }

    @Test
    fun k10OnlyTheFirstCheckGetsTheAnswer() {
        Crashlytics.getInstance().core.controller.unsentReportsAvailable.setResult(true)
        // Two checks in a row: the first gets the stored true answer, and the second gets false.
        val answers = List(2) { TaskCompletionSource<Any?>().also { run(10, crashlyticsplugin.CrashlyticsPlugin(), it) }.task.result }
        assertEquals(listOf(mapOf("unsentReports" to true), mapOf("unsentReports" to false)), answers)
    }

    @Test
    fun k13HandsTheMessageToTheBackgroundExecutor() {
        val intent = Intent("message")
        val latch = java.util.concurrent.CountDownLatch(1)
        // Kind 13 hands the intent to the background handler and counts the latch down.
        run(13, intent, latch)
        assertTrue(io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.A.handled.contains(intent) && latch.count == 0L)
    }

    @Test
    fun k14ProvidesAnInputSurfaceOnlyFromTheGlThread() {
        val renderer = gl.OpenGlRenderer()
        val processor = processing.SurfaceProcessor(renderer, Handler(getMainLooper()))
        val request = app.dispatch4.SurfaceRequest(Size(4, 4))
        // Before init(1), the call fails with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { run(14, processor, request) }
        renderer.init(1)
        run(14, processor, request)
        // After the surface is provided the count reads 2. Cancelling the request and idling the
        // looper brings it back to 1.
        assertEquals(2, processor.inputSurfaceCount)
        request.cancel()
        shadowOf(getMainLooper()).idle()
        assertEquals(1, processor.inputSurfaceCount)
    }

    @Test
    fun k16FollowsTheVideoSource() {
        val retry = Recorder.RetrySetupVideoTask()
        val recorder = Recorder().apply { videoEncoder = EncoderImpl { }; retrySetupVideoTask = retry }
        // With no recording in progress, going streaming and then inactive cancels the retry task,
        // clears it and drops the encoder.
        run(16, recorder, SourceState.ACTIVE_STREAMING)
        run(16, recorder, SourceState.INACTIVE)
        assertTrue(retry.cancelled && recorder.retrySetupVideoTask == null && recorder.videoEncoder == null)
        val recording = Recorder.RecordingRecord(false)
        recorder.apply { activeSurface = Surface(android.graphics.SurfaceTexture(1)); inProgressRecording = recording; videoEncoder = EncoderImpl { } }
        recorder.sourceNonStreamingTimeout = Executors.newSingleThreadScheduledExecutor().schedule({}, 1, TimeUnit.HOURS)
        run(16, recorder, SourceState.ACTIVE_STREAMING)
        run(16, recorder, SourceState.INACTIVE)
        // With a surface and a recording, this sequence must request a video reset, set the
        // recording's error to 4 and tell the encoder the source stopped.
        run(16, recorder, SourceState.ACTIVE_NON_STREAMING)
        assertTrue(recorder.pendingVideoReset && recording.error == 4 && recorder.videoEncoder!!.sourceStopped)
    }

    @Test
    fun k23SwitchesToTheNewUser() {
        val client = firestorecore.FirestoreClient()
        val engine = client.syncEngine
        val write = TaskCompletionSource<Any?>()
        engine.pendingWritesCallbacks[1] = listOf(write)
        engine.localStore.mutationQueue.batches.add(mutation.MutationBatch(listOf(Mutation(DocumentKey("a")))))
        val emitted = ArrayList<Any?>()
        client.eventManager.snapshotsInSyncListeners.add { emitted.add(it) }
        engine.remoteStore.onlineStateTracker.state = OnlineState.ONLINE
        // The second call with an equal user adds no further emission.
        run(23, client, auth.User("u"))
        run(23, client, auth.User("u"))
        assertEquals(listOf(mapOf(DocumentKey("a") to null)), emitted)
        // Pending write callbacks are failed with CANCELLED.
        assertEquals(FirebaseFirestoreException.Code.CANCELLED, (write.task.exception as FirebaseFirestoreException).code)
        val remote = engine.remoteStore
        // After the switch, the mutation queue and index manager are started and the write stream
        // is open. The online state is reset to UNKNOWN, and watch backoff is inhibited.
        assertTrue(engine.localStore.mutationQueue.started && engine.localStore.indexManager.started && remote.writeStream.open)
        assertTrue(remote.onlineStateTracker.state == OnlineState.UNKNOWN && remote.watchStream.backoffInhibited)
    }
}
