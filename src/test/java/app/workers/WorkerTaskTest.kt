package app.workers

import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import app.camera.CameraOperationHandler
import audio.Session
import audio.Sink
import camerainternal.RequestDispatcher
import camerainternal.WebViewClientFlutterApi
import camerastate.CameraAvailability
import camerastate.CameraDeviceCallbacks
import capture.CameraControl
import capture.CameraInstance
import capture.FocusControllerHolder
import cameracore.DeviceConfig
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import compressrequest.ConverterApiCodec5
import concurrent.CallbackToFuture
import executors.SerialExecutor
import firebasecore.FirebaseAppHandle
import grpcstatus.CallStatus
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCaptureResult
import org.robolectric.shadows.ShadowLooper
import remote.Stream
import remote.StreamCall
import remote.StreamState
import rpcmeta.Headers
import serial.TaskQueue
import webview.JsChannel
import webview.ProxyRegistrar
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class WorkerTaskTest {
    @Test
    fun k0DiffsStoredIndexesWithNewOnes() {
        val m = IndexManagerHolder.IndexManager().apply { add("a"); add("b") }
        WorkerTask(0, IndexManagerHolder(m), arrayListOf("c", "b")).run()
        assertEquals(listOf("b", "c"), m.entries())
    }

    @Test
    fun k1PostsJavaScriptMessageToDart() {
        val m = Messenger()
        var got: Any? = null
        m.setHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage") { got = it; listOf<Any?>() }
        val channel = JsChannel(JsChannel.Api(ProxyRegistrar(m, null)))
        WorkerTask(1, channel, "hi").run()
        assertEquals(listOf(channel, "hi"), got)
    }

    @Test
    fun k2FreesTheSlotEvenWhenTheTaskThrows() {
        val queue = TaskQueue(Runnable::run, 1)
        var ran = false
        assertThrows(IllegalStateException::class.java) { queue.execute { error("x") } }
        queue.execute { ran = true }
        assertTrue(ran)
    }

    @Test
    fun k3ClosesStartedStreamAndRefusesAnUnstartedOne() {
        val stream = Stream().apply { state = StreamState.Open }
        WorkerTask(3, Stream.Observer(stream), CallStatus(0)).run()
        assertEquals(StreamState.Error, stream.state)
        assertThrows(AssertionError::class.java) { WorkerTask(3, Stream.Observer(Stream()), CallStatus(1)).run() }
    }

    @Test
    fun k4HandsHeadersToTheCallsDispatcher() {
        val call = StreamCall(Runnable::run)
        val headers = Headers.Snapshot(mapOf())
        WorkerTask(4, call, headers).run()
        assertSame(headers, call.headers)
    }

    @Test
    fun k5PublishesResultOrFailure() {
        val ok = TaskCompletionSource<Any?>()
        WorkerTask(5, ok, Callable { 7 }).run()
        assertEquals(7, ok.task.result)
        val bad = TaskCompletionSource<Any?>()
        assertThrows(RuntimeException::class.java) { WorkerTask(5, bad, Callable { throw IOException() }).run() }
        assertTrue(bad.task.exception is IOException)
    }

    @Test
    fun k6AndK7ForwardAudioEvents() {
        val got = ArrayList<Any>()
        val session = Session(Session.Binding(Session.Owner(object : Session.Callbacks {
            override fun onTrackConfig(config: Sink.TrackConfig) { got.add(config) }
            override fun onFile(name: String) { got.add(name) }
        })))
        val config = Sink.TrackConfig(2, 44100, 12)
        WorkerTask(6, session, config).run()
        WorkerTask(7, session, "decoder").run()
        assertEquals(listOf(config, "decoder"), got)
    }

    @Test
    fun k8CompressesKnownFormatsOnly() {
        val src = File.createTempFile("src", ".png").apply { writeBytes(ByteArray(8)) }
        val out = File(src.parent, "out.jpg")
        var reply: Any? = 0
        fun compress(format: Int) = WorkerTask(8, ConverterApiCodec5(ConverterApiCodec5.Call(
            listOf(src.path, 50, 50, 90, out.path, 0, true, format, false, 1, 0))) { reply = it }, getApplication()).run()
        compress(0)
        assertEquals(out.path, reply)
        assertTrue(out.length() > 0)
        compress(2)
        assertNull(reply)
    }

    @Test
    fun k9DeletesTheToken() {
        val tokens = FirebaseMessaging.TokenStore().apply { token = "t" }
        val done = TaskCompletionSource<Any?>()
        WorkerTask(9, FirebaseMessaging(FirebaseAppHandle("m", "1:42:android:x"), tokens), done).run()
        assertNull(tokens.token)
        assertTrue(done.task.isSuccessful)
    }

    @Test
    fun k10CompletesOnACaptureTakenAfterTheUpdate() {
        val control = CameraControl(Runnable::run)
        val future = CallbackToFuture.of { WorkerTask(10, control, it).run(); "update" }
        val now = control.currentTime()
        fun result(time: Long) = ShadowCaptureResult.newCaptureResult()
            .also { Shadow.extract<ShadowCaptureResult>(it).set(CaptureResult.SENSOR_TIMESTAMP, time) }
        control.onCaptureResult(result(now - 1))
        assertFalse(future.isDone)
        control.onCaptureResult(result(now))
        assertTrue(future.isDone)
    }

    @Test
    fun k11TellsWhetherTheMeteringSessionIsAttached() {
        val camera = CameraInstance("0", null, SerialExecutor())
        assertEquals(false, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
        camera.tasks = Any()
        camera.manager.attached[CameraInstance.keyOf(camera.tasks)] = DeviceConfig(listOf())
        assertEquals(true, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
    }

    @Test
    fun k12StartsPrecaptureOnlyOnAnActiveCamera() {
        val focus = FocusControllerHolder(Runnable::run)
        assertTrue(CallbackToFuture.of(CameraOperationHandler(focus, 12)).isCompletedExceptionally)
        focus.active = true
        assertSame(CallbackToFuture.of(CameraOperationHandler(focus, 12)), focus.precaptures[0])
    }

    @Test
    fun k13ClosesTheSessionAndTellsTheCallbackOnlyWhenConfigured() {
        val repository = RequestDispatcher.Repository()
        var closed: Any? = null
        val dispatcher = RequestDispatcher(repository) { closed = it }
        repository.active.add(dispatcher)
        val session = WebViewClientFlutterApi()
        WorkerTask(13, dispatcher, session).run()
        assertTrue(repository.active.isEmpty() && dispatcher.closed && closed == null)
        dispatcher.captureSession = Any()
        WorkerTask(13, dispatcher, session).run()
        assertSame(session, closed)
    }

    @Test
    fun k14AndElseForwardCameraEvents() {
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val defaults = CameraInstance.Defaults()
        manager.openCamera("0", Runnable::run, defaults.callback)
        ShadowLooper.idleMainLooper()
        CameraDeviceCallbacks.Forwarder(Runnable::run, defaults.callback).onDisconnected(defaults.device)
        assertNull(defaults.device)
        var gone: String? = null
        CameraAvailability.Forwarder(Runnable::run, object : CameraManager.AvailabilityCallback() {
            override fun onCameraUnavailable(cameraId: String) { gone = cameraId }
        }).onCameraUnavailable("1")
        assertEquals("1", gone)
    }
}
