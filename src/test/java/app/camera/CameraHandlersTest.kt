/*
 * Plain JVM tests of the camera handlers, each using one constructor shape and kind. Some tests
 * read the returned value directly, such as a score, a future or a returned object. Others wrap
 * the handler in CallbackToFuture and check how that future completes. The rest inspect the
 * session, control or sink the handler acted on, or events delivered to one listener that
 * implements every callback interface.
 */
package app.camera

import cameracore.StillCapture
import capture.*
import codecs.Request
import com.google.firebase.messaging.FirebaseMessaging
import concurrent.CallbackToFuture
import executors.*
import firebasecore.FirebaseAppHandle
import futures.ListenableResult
import java.util.concurrent.*
import java.util.concurrent.TimeUnit.*
import loading.Scheduler
import media.*
import org.junit.Assert.*
import org.junit.Test
import registry.*
import reports.Report
import results.Outcome
import tasks.TaskResult

class CameraHandlersTest {
    @Test
    fun invokeDeliversEvents() {
        val got = ArrayList<Any>()
        val listener = object : Updates.Receiver, Scheduler {
            override fun onOutcome(outcome: Outcome) { got.add(outcome) }
            override fun onSnapshot(snapshot: Snapshot) { got.add(snapshot) }
            override fun setFlag(flag: Boolean) { got.add(flag) }
            override fun deliver(result: TaskResult) { got.add(result) }
            override fun report(report: Report) { got.add(report) }
        }
        // Each invoke below delivers exactly one of these values, in this order, so the calls must
        // stay in the same sequence.
        val values = listOf(Outcome(), Snapshot(), true, TaskResult(), Report())
        CameraActionHandler(values[0], 0).invoke(listener)
        CameraOperationHandler(values[1], 0).invoke(listener)
        CameraFlagInvoker(true).invoke(listener)
        // The five-argument constructor delivers only its TaskResult to the listener.
        CameraActionHandler(null, null, values[3] as TaskResult, null, false).invoke(listener)
        CameraOperationHandler(null, values[4] as Report).invoke(listener)
        assertEquals(values, got)
    }

    @Test
    fun matchesScoresDecoder() {
        // The entry's MIME type is "audio/eac3-joc". A request that lists it among its supported
        // types scores 1, and any other request scores 0, whatever the request's own type.
        val handler = CameraActionHandler(Entry("audio/eac3-joc"), 2)
        assertEquals(1, handler.matches(Request("audio/eac3", setOf("audio/eac3-joc"))))
        assertEquals(0, handler.matches(Request("audio/eac3", setOf("audio/ac3"))))
        assertEquals(0, handler.matches(Request("video/avc", setOf())))
    }

    @Test
    fun applyStartsPrecapture() {
        val focus = FocusControllerHolder(Runnable::run).apply { active = true }
        // apply returns the same future the focus controller recorded as its first precapture.
        assertSame(CameraActionHandler(CameraTasks.ProbeSource(focus), 2).apply(null), focus.precaptures[0])
    }

    @Test
    fun closeIfOpened() {
        val session = CaptureSession().apply { pending.add(1) }
        // The session is not OPENED, so closeIfOpened leaves the pending list alone.
        CameraActionHandler(session, 2).closeIfOpened()
        assertEquals(listOf(1), session.pending)
        session.state = CaptureSession.State.OPENED
        // Once OPENED, the session is closed and its pending work is cleared.
        CameraActionHandler(session, 2).closeIfOpened()
        assertTrue(session.state == CaptureSession.State.CLOSED && session.pending.isEmpty())
    }

    @Test
    fun k4FinishesStillCapture() {
        val sink = StillCapture.Sink()
        // The future completes with whatever the sink's first task receives in onCaptureCompleted.
        val future = CallbackToFuture.of(CameraActionHandler(null as CameraTasks.Pipeline?, sink))
        sink.tasks[0].onCaptureCompleted("image")
        assertEquals("image", future.get())
    }

    @Test
    fun defaultTorchOn() {
        val control = CameraControl(Runnable::run)
        // Kind 7 with a null executor turns the torch on and completes at once.
        assertTrue(CallbackToFuture.of(CameraActionHandler(CameraTasks.TorchTask(control, null), 7)).isDone && control.torch.on)
    }

    @Test
    fun apply5TimesOut() {
        val control = CameraControl(Runnable::run)
        // The pipeline's timeout is 20 ms, given in nanoseconds.
        val pipeline = CameraTasks.Pipeline(MILLISECONDS.toNanos(20), control, TaskExecutor())
        // apply(false) returns the Unset marker without waiting for a capture result.
        assertSame(ListenableResult.Unset.VALUE, CameraOperationHandler(pipeline, 5).apply(false))
        // apply(true) waits for a capture result that never arrives, so after 20 ms it fails with
        // a TimeoutException.
        val error = assertThrows(ExecutionException::class.java) { CameraOperationHandler(pipeline, 5).apply(true).get() }
        // The executor is shut down and drained before the listener check, so the timeout handling
        // has finished.
        pipeline.executor.shutdown()
        assertTrue(pipeline.executor.awaitTermination(1, SECONDS))
        assertTrue(error.cause is TimeoutException && control.listeners.isEmpty())
    }

    @Test
    fun k4FailsOnShutDownExecutor() {
        // The executor is shut down before use, so kind 4 cannot schedule its work and completes
        // exceptionally.
        val camera = CameraInstance("0", null, SerialExecutor().apply { shutdown() })
        assertTrue(CallbackToFuture.of(CameraOperationHandler(camera, 4)).isCompletedExceptionally)
    }

    @Test
    fun k7KeepsReleaseCompleter() {
        val session = CaptureSession()
        // The first kind-7 future is the session's releaseCompleter. A second attempt on the same
        // session then completes exceptionally.
        assertSame(CallbackToFuture.of(CameraOperationHandler(session, 7)), session.releaseCompleter)
        assertTrue(CallbackToFuture.of(CameraOperationHandler(session, 7)).isCompletedExceptionally)
    }

    @Test
    fun processMessage() {
        val app = FirebaseAppHandle("fcm", "x")
        // The container maps the FirebaseAppHandle class to the app, and processMessage must pass
        // that same handle into the FirebaseMessaging it builds.
        val container = Message().apply { put(FirebaseAppHandle::class.java, app) }
        assertSame(app, (CameraOperationHandler(Envelope(), 3).processMessage(container) as FirebaseMessaging).a)
    }

    @Test
    fun stateListener() {
        val session = CameraSession()
        val listener = CameraStateListener(session)
        listener.markReady()
        // onDeviceReady while the device is not ready marks the session ready but leaves the state
        // machine at 0.
        listener.onDeviceReady()
        assertTrue(session.ready && session.stateMachine.state == 0)
        session.deviceReady = true
        // With deviceReady set, the same call moves the state machine to 2.
        listener.onDeviceReady()
        assertEquals(2, session.stateMachine.state)
    }
}
