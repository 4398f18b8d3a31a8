/*
 * Robolectric tests that run WorkerTask kinds on Android shadows and check what each one leaves
 * behind: a stream's state and the Firestore log count, a compressed file, a capture future, a
 * closed session and forwarded camera callbacks. Every executor here is Runnable::run, so each
 * callback runs on the calling thread and its effect can be asserted right after the call.
 */
package app.workers

import android.hardware.camera2.*
import camerainternal.*
import camerainternal.RequestDispatcher
import camerastate.*
import capture.*
import compressrequest.EncodeRequest
import concurrent.CallbackToFuture
import grpcstatus.CallStatus
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import remote.*

@RunWith(RobolectricTestRunner::class)
class WorkerTaskAndroidTest {
    @Test
    fun k3ClosesAStartedStreamAndLogsItAtDebugOnly() {
        // ShadowLog keeps entries across both passes, so each count collected here is cumulative,
        // not per pass.
        val lines = listOf(false, true).map {
            app.dispatch2.DispatchRunnable(12, it, app.firestore.FirestoreReply {}).run()
            val stream = Stream().apply { state = StreamState.Open }
            WorkerTask(3, Stream.Observer(stream), CallStatus(0)).run()
            assertEquals(StreamState.Error, stream.state)
            ShadowLog.getLogsForTag("Firestore").size
        }
        app.dispatch2.DispatchRunnable(12, false, app.firestore.FirestoreReply {}).run()
        // A stream that was never set to Open makes task 3 fail with AssertionError, so the task
        // expects a started stream.
        assertThrows(AssertionError::class.java) { WorkerTask(3, Stream.Observer(Stream()), CallStatus(1)).run() }
        // Expected counts are 0 after the pass with false, 1 after the pass with true, and 2 at
        // the end.
        assertEquals(listOf(0, 1, 2), lines + ShadowLog.getLogsForTag("Firestore").size)
    }

    @Test
    fun k8CompressesKnownFormats() {
        val src = File.createTempFile("src", ".png").apply { writeBytes(ByteArray(8)) }
        val out = File(src.parent, "out.jpg")
        // Starting at 0 rather than null lets assertNull below prove that the callback really ran
        // with null.
        var reply: Any? = 0
        fun compress(format: Int) = WorkerTask(8, EncodeRequest(EncodeRequest.Call(
            listOf(src.path, 50, 50, 90, out.path, 0, true, format, false, 1, 0))) { reply = it }, getApplication()).run()
        compress(0)
        assertTrue(reply == out.path && out.length() > 0)
        // Format 0 gives the output path and a non-empty file, while format 2 gives null.
        compress(2)
        assertNull(reply)
    }

    @Test
    fun k10WaitsForNewCapture() {
        val control = CameraControl(Runnable::run)
        val future = CallbackToFuture.of { WorkerTask(10, control, it).run(); "" }
        val result = ShadowCaptureResult.newCaptureResult()
        // A result stamped one unit before currentTime() must leave the future pending; the one
        // stamped at that time completes it.
        for (time in control.currentTime().let { listOf(it - 1, it) }) {
            assertFalse(future.isDone)
            Shadow.extract<ShadowCaptureResult>(result).set(CaptureResult.SENSOR_TIMESTAMP, time)
            control.onCaptureResult(result)
        }
        assertTrue(future.isDone)
    }

    @Test
    fun k13ClosesSession() {
        val repository = RequestDispatcher.Repository()
        var closed: Any? = null
        val dispatcher = RequestDispatcher(repository) { closed = it }
        repository.active.add(dispatcher)
        val session = WebViewClientFlutterApi()
        WorkerTask(13, dispatcher, session).run()
        // Without a capture session the dispatcher is still removed and marked closed, but the
        // close callback is not called.
        assertTrue(repository.active.isEmpty() && dispatcher.closed && closed == null)
        dispatcher.captureSession = Any()
        // Closing the already removed dispatcher again is allowed and, now that a session is set,
        // passes the session object to the callback.
        WorkerTask(13, dispatcher, session).run()
        assertSame(session, closed)
    }

    @Test
    fun k14AndElseForward() {
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val defaults = CameraInstance.Defaults()
        manager.openCamera("0", Runnable::run, defaults.callback)
        CameraDeviceCallbacks.Forwarder(Runnable::run, defaults.callback).onDisconnected(defaults.device)
        var gone: String? = null
        CameraAvailability.Forwarder(Runnable::run, object : CameraManager.AvailabilityCallback() {
            override fun onCameraUnavailable(cameraId: String) { gone = cameraId }
        }).onCameraUnavailable("1")
        assertTrue(defaults.device == null && gone == "1")
    }
}
