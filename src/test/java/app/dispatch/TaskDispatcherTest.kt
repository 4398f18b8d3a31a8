/*
 * Plain JVM tests for TaskDispatcher types whose effects can be checked without the framework.
 * Each run builds a dispatcher from a delegate and a type and runs it at once. Several tests run
 * the same type more than once to show that it is guarded: by a state, a mark, a pending token, a
 * threshold or an enabled flag.
 */
package app.dispatch

import camera.CameraSession
import camera.CameraSession.SessionState
import org.junit.Assert.*
import org.junit.Test
import recording.PendingOutput
import recording.RecordingController
import recording.RecordingController.State
import recording.SourceInfo

class TaskDispatcherTest {
    private fun run(type: Int, delegate: Any?) = TaskDispatcher(delegate, type).run()

    @Test
    fun typesThatCallOneMethodReachTheirDelegate() {
        val sequencer = Sequencer().also { run(0, it) }
        val loader = loader.Loader { "v" }.also { run(1, it) }
        val ss = com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource().also { run(2, it) }
        val pipeline = pipeline.PipelineController().also { run(4, it) }
        val sink = ArrayList<Any?>()
        // Type 8 pumps the iterator into the sink in order.
        run(8, stream.StreamPump(listOf(1, 2).iterator(), sink))
        var restarts = 0
        // Type 13 restarts through the RetryTask, and type 22 below also bumps restarts through
        // the Refresher, giving 2.
        run(13, sync.SyncService(retry.RetryTask { restarts++ }))
        val platform = io.flutter.plugin.platform.q_2().also { run(17, it) }
        val dash = androidx.media3.exoplayer.dash.DashMediaSource().also { run(21, it) }
        val refresher = refresh.Refresher { restarts++ }.also { run(22, it) }
        val dash2 = com.google.android.exoplayer2.source.dash.DashMediaSource().also { run(28, it) }
        assertTrue(sequencer.step == 1 && loader.value == "v" && ss.a == 1 && !pipeline.running && sink == listOf(1, 2))
        assertTrue(restarts == 2 && platform.a == false && dash.a == 1 && refresher.lastRefreshMs > 0 && dash2.a == false)
    }

    @Test
    fun k3k7k9k18FireFlushReleaseAndRunOncePerToken() {
        val signal = pipeline.PipelineHandle.Signal()
        val stage = pipeline.PipelineHandle.Stage()
        // With no node on the stage, type 3 fires nothing. With a node added, the next run fires
        // the signal once.
        run(3, pipeline.PipelineHandle(stage))
        stage.node = pipeline.PipelineHandle.Node(signal)
        run(3, pipeline.PipelineHandle(stage))
        val renderer = output.OutputRenderer().apply { queued.add(1) }
        // Type 7 flushes the renderer's queue.
        run(7, renderer)
        val entry = output.OutputEntry()
        // An empty registry is left alone, and a registry with entries releases each one.
        run(9, output.OutputRegistry())
        run(9, output.OutputRegistry().apply { entries = mapOf("a" to entry) })
        val throttle = timer.Throttle()
        var calls = 0
        val pending = timer.Throttle.Pending(throttle, { calls++ }, "t")
        throttle.scheduled = pending
        // Running the same pending token twice calls the action only once and clears
        // throttle.scheduled.
        run(18, pending)
        run(18, pending)
        assertTrue(signal.fired == 1 && renderer.queued.isEmpty() && entry.released && calls == 1 && throttle.scheduled == null)
    }

    @Test
    fun k5k26OpenOnlyWhenTheStateAllows() {
        val session = CameraSession().apply { state = SessionState.OPENED }
        // Type 5 opens the capture session only while the session is OPENED.
        run(5, CameraSession.StateCheck(session))
        val reopening = CameraSession().apply { available = false }
        val attempt = CameraSession.Reopener.ReopenAttempt(CameraSession.Reopener(reopening, false))
        // A cancelled attempt does nothing. Once uncancelled, it moves the unavailable camera to
        // REOPENING.
        run(26, attempt.apply { cancelled = true })
        run(26, attempt.apply { cancelled = false })
        assertTrue(session.captureSessionOpen && reopening.state == SessionState.REOPENING)
        // An attempt whose second flag is true opens the camera.
        run(26, CameraSession.Reopener.ReopenAttempt(CameraSession.Reopener(reopening, true)))
        assertEquals(SessionState.OPENED, reopening.state)
        // Re-running the first attempt after the state reached OPENED throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { run(26, attempt) }
    }

    @Test
    fun k6WritesAMarkedIdOnce() {
        val value = persist.SyncedValue(persist.SyncedValue.Store(), "s")
        value.pending.set("u", true)
        // The marked id "u" is written under "s.user", and the mark is cleared, so the second run
        // writes nothing.
        run(6, value)
        assertEquals(mapOf("s.user" to "u"), value.store.written)
        value.store.written.clear()
        run(6, value)
        assertTrue(value.store.written.isEmpty() && !value.pending.isMarked)
    }

    @Test
    fun k11StartsThePendingRecordingOrFinishesItWhenTheSourceIsInactive() {
        // Builds a controller with a pending output and an active recording, so each case differs
        // only by state and source status.
        fun controller(state: State, source: SourceInfo.Status) = RecordingController().also {
            it.state = state
            it.sourceStatus = source
            it.pendingOutput = PendingOutput()
            it.activeRecording = Any()
        }
        val inactive = controller(State.PENDING_RECORDING, SourceInfo.Status.INACTIVE)
        val output = inactive.pendingOutput!!
        // When the source is inactive, the pending output is finished with reason 4 and
        // INACTIVE_ERROR, and the controller returns to IDLING.
        run(11, inactive)
        assertTrue(output.reason == 4 && output.error === RecordingController.INACTIVE_ERROR && inactive.state == State.IDLING)
        // PENDING_PAUSED starts a paused recording. PENDING_RECORDING starts an unpaused one and
        // moves to RECORDING.
        val paused = controller(State.PENDING_PAUSED, SourceInfo.Status.ACTIVE).also { run(11, it) }
        val recording = controller(State.PENDING_RECORDING, SourceInfo.Status.ACTIVE).also { run(11, it) }
        assertTrue(paused.started!!.paused && !recording.started!!.paused && recording.state == State.RECORDING)
        // An IDLING controller leaves its output untouched (reason stays 0), and a controller that
        // is shutting down starts nothing.
        val idle = controller(State.IDLING, SourceInfo.Status.INACTIVE).also { run(11, it) }
        val busy = controller(State.PENDING_RECORDING, SourceInfo.Status.ACTIVE).apply { shuttingDown = true }.also { run(11, it) }
        assertTrue(idle.pendingOutput!!.reason == 0 && busy.started == null)
    }

    @Test
    fun k12k14k19k20k24RestoreLinkPollRefreshAndSync() {
        val fragment = androidx.fragment.app.f_2().apply { d = "state" }
        run(12, fragment)
        val link = link.LinkTask { true }
        // Type 14 links when the predicate returns true.
        run(14, link)
        val poller = poll.Poller()
        // Type 19 schedules exactly one job on the poller's runner.
        run(19, poll.Poller.Tick(poller))
        val owner = player.PlaybackMonitor.Owner()
        // 299999 ms is one below the threshold and triggers no refresh. At 300000 ms the refresh
        // is requested and elapsedMs is reset to 0.
        val monitor = player.PlaybackMonitor(player.PlaybackMonitor.Listener(owner)).apply { elapsedMs = 299999 }
        run(20, monitor)
        assertFalse(owner.needsRefresh)
        run(20, monitor.apply { elapsedMs = 300000 })
        val messaging = com.google.firebase.messaging.FirebaseMessaging(null, null)
        // Type 24 starts a sync only once the enabled flag is true.
        run(24, messaging.apply { f.enabled = false })
        assertFalse(messaging.syncStarted)
        run(24, messaging.apply { f.enabled = true })
        assertTrue(fragment.g0.f.a == "state" && fragment.d == null && link.linked && poller.runner.jobs.size == 1)
        assertTrue(owner.needsRefresh && monitor.elapsedMs == 0L && messaging.syncStarted)
    }
}
