package app.camera

import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import capture.CameraControl
import capture.CameraInstance
import capture.CameraTasks
import capture.CaptureSession
import capture.FocusControllerHolder
import cameracore.StillCapture
import codecs.Request
import com.google.firebase.messaging.FirebaseMessaging
import concurrent.CallbackToFuture
import device.CameraOpener
import executors.SerialExecutor
import executors.TaskExecutor
import firebasecore.FirebaseAppHandle
import futures.ListenableResult
import loading.Check
import loading.Scheduler
import media.Entry
import media.Snapshot
import media.Updates
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCaptureResult
import registry.Envelope
import registry.Message
import reports.Report
import results.Outcome
import tasks.TaskResult
import tasks.TaskState
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class CameraHandlersTest {
    @Test
    fun invokeDeliversToPlayerListeners() {
        val got = ArrayList<Any>()
        val receiver = object : Updates.Receiver {
            override fun onOutcome(outcome: Outcome) { got.add(outcome) }
            override fun onSnapshot(snapshot: Snapshot) { got.add(snapshot) }
            override fun setFlag(flag: Boolean) { got.add(flag) }
        }
        val outcome = Outcome()
        val snapshot = Snapshot()
        CameraActionHandler(outcome, 0).invoke(receiver)
        CameraOperationHandler(snapshot, 0).invoke(receiver)
        CameraFlagInvoker(true).invoke(receiver)
        assertEquals(listOf(outcome, snapshot, true), got)
    }

    @Test
    fun invokeDeliversToLoadListeners() {
        val got = ArrayList<Any>()
        val listener = object : Scheduler {
            override fun deliver(result: TaskResult) { got.add(result) }
            override fun report(report: Report) { got.add(report) }
        }
        val result = TaskResult()
        val report = Report()
        CameraActionHandler(Scheduler.Dispatcher(), TaskState(), result, IOException(), false).invoke(listener)
        CameraOperationHandler(Scheduler.Dispatcher(), report).invoke(listener)
        assertEquals(listOf(result, report), got)
    }

    @Test
    fun matchesScoresByNameAlternateNameAndSupport() {
        val handler = CameraActionHandler(Entry("audio/eac3-joc"), 2)
        assertEquals(1, handler.matches(Request("audio/eac3", setOf("audio/eac3-joc"))))
        assertEquals(0, handler.matches(Request("audio/eac3", setOf("audio/ac3"))))
        assertEquals(0, handler.matches(Request("video/avc", setOf())))
    }

    @Test
    fun applyStartsThePrecapture() {
        val focus = FocusControllerHolder(Runnable::run).apply { active = true }
        assertSame(CameraActionHandler(CameraTasks.ProbeSource(focus), 2).apply(null), focus.precaptures[0])
    }

    @Test
    fun closeIfOpenedClosesOnlyAnOpenSession() {
        val session = CaptureSession().apply { pending.add(1) }
        CameraActionHandler(session, 2).closeIfOpened()
        assertEquals(CaptureSession.State.INITIALIZED, session.state)
        session.state = CaptureSession.State.OPENED
        CameraActionHandler(session, 2).closeIfOpened()
        assertTrue(session.state == CaptureSession.State.CLOSED && session.pending.isEmpty())
    }

    @Test
    fun k3OpensAndClosesTheCameraOrFails() {
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        assertNull(CallbackToFuture.of(CameraActionHandler(CameraInstance("0", CameraOpener(manager), SerialExecutor()), 3)).get(2, SECONDS))
        assertTrue(CallbackToFuture.of(CameraActionHandler(CameraInstance("9", CameraOpener(manager), SerialExecutor()), 3)).isCompletedExceptionally)
    }

    @Test
    fun k4FinishesWithTheStillCapture() {
        val sink = StillCapture.Sink()
        val future = CallbackToFuture.of(CameraActionHandler(null as CameraTasks.Pipeline?, sink))
        sink.tasks[0].onCaptureCompleted("image")
        assertEquals("image", future.get())
    }

    @Test
    fun k5GivesTheWaiterItsCompleter() {
        val waiter = CameraTasks.Waiter(Check(16))
        waiter.result.set(1)
        assertEquals(1, waiter.future.get())
    }

    @Test
    fun defaultTurnsTheTorchOn() {
        val control = CameraControl(Runnable::run)
        assertTrue(CallbackToFuture.of(CameraActionHandler(CameraTasks.TorchTask(control, null), 7)).isDone && control.torch.on)
    }

    @Test
    fun apply5WaitsWithTheTimeoutOfThePipeline() {
        val control = CameraControl(Runnable::run)
        val pipeline = CameraTasks.Pipeline(MILLISECONDS.toNanos(20), control, TaskExecutor())
        assertSame(ListenableResult.Unset.VALUE, CameraOperationHandler(pipeline, 5).apply(false))
        val error = assertThrows(ExecutionException::class.java) { CameraOperationHandler(pipeline, 5).apply(true).get() }
        pipeline.executor.shutdown()
        assertTrue(pipeline.executor.awaitTermination(1, SECONDS))
        assertTrue(error.cause is TimeoutException && control.listeners.isEmpty())
    }

    @Test
    fun applyDefaultWaitsFor3AWithTheTorchOn() {
        val control = CameraControl(Runnable::run)
        val future = CameraOperationHandler(CameraTasks.TorchTask(control, TaskExecutor()), 6).apply(null)
        val result = ShadowCaptureResult.newCaptureResult()
        val shadow = Shadow.extract<ShadowCaptureResult>(result)
        shadow.set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED)
        control.onCaptureResult(result)
        assertFalse(future.isDone)
        shadow.set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
        control.onCaptureResult(result)
        assertSame(result, future.get())
        assertTrue(control.listeners.isEmpty())
    }

    @Test
    fun k4FailsWhenTheCameraExecutorIsShutDown() {
        val camera = CameraInstance("0", null, SerialExecutor().apply { shutdown() })
        assertTrue(CallbackToFuture.of(CameraOperationHandler(camera, 4)).isCompletedExceptionally)
    }

    @Test
    fun k7KeepsOneReleaseCompleter() {
        val session = CaptureSession()
        assertSame(CallbackToFuture.of(CameraOperationHandler(session, 7)), session.releaseCompleter)
        assertTrue(CallbackToFuture.of(CameraOperationHandler(session, 7)).isCompletedExceptionally)
    }

    @Test
    fun processMessageBuildsMessaging() {
        val app = FirebaseAppHandle("fcm", "x")
        val container = Message().apply { put(FirebaseAppHandle::class.java, app) }
        assertSame(app, (CameraOperationHandler(Envelope(), 3).processMessage(container) as FirebaseMessaging).a)
    }

    @Test
    fun stateListenerRestsAndWakesTheLoop() {
        val session = CameraSession()
        val listener = CameraStateListener(session)
        listener.markReady()
        listener.onDeviceReady()
        assertTrue(session.ready && session.stateMachine.state == 0)
        session.deviceReady = true
        listener.onDeviceReady()
        assertEquals(2, session.stateMachine.state)
    }
}
