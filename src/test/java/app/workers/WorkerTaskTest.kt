package app.workers

import android.hardware.camera2.*
import app.camera.CameraOperationHandler
import audio.*
import cameracore.DeviceConfig
import camerainternal.*
import camerastate.*
import capture.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import compressrequest.ConverterApiCodec5
import concurrent.CallbackToFuture
import executors.SerialExecutor
import firebasecore.FirebaseAppHandle
import grpcstatus.CallStatus
import java.io.*
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit.SECONDS
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import remote.*
import rpcmeta.Headers
import serial.TaskQueue
import webview.*

@RunWith(RobolectricTestRunner::class)
class WorkerTaskTest {
    @Test
    fun k0DiffsIndexes() {
        val m = IndexManagerHolder.IndexManager().apply { add("a"); add("b") }
        WorkerTask(0, IndexManagerHolder(m), arrayListOf("c", "b")).run()
        assertEquals(listOf("b", "c"), m.entries())
    }

    @Test
    fun k1PostsToDart() {
        val m = Messenger()
        var got: Any? = null
        m.setHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage") { got = it; null }
        val channel = JsChannel(JsChannel.Api(ProxyRegistrar(m, null)))
        WorkerTask(1, channel, "hi").run()
        assertEquals(listOf(channel, "hi"), got)
    }

    @Test
    fun k2FreesTheSlotOnThrow() {
        val queue = TaskQueue(Runnable::run, 1)
        var ran = false
        assertThrows(IllegalStateException::class.java) { queue.execute { error("x") } }
        queue.execute { ran = true }
        assertTrue(ran)
    }

    @Test
    fun k3ClosesAStartedStream() {
        val stream = Stream().apply { state = StreamState.Open }
        WorkerTask(3, Stream.Observer(stream), CallStatus(0)).run()
        assertEquals(StreamState.Error, stream.state)
        assertThrows(AssertionError::class.java) { WorkerTask(3, Stream.Observer(Stream()), CallStatus(1)).run() }
    }

    @Test
    fun k4HandsOnHeaders() {
        val call = StreamCall(Runnable::run)
        val headers = Headers.Snapshot(mapOf())
        WorkerTask(4, call, headers).run()
        assertSame(headers, call.headers)
    }

    @Test
    fun k5PublishesOutcome() {
        val ok = TaskCompletionSource<Any?>()
        WorkerTask(5, ok, Callable { 7 }).run()
        val bad = TaskCompletionSource<Any?>()
        assertThrows(RuntimeException::class.java) { WorkerTask(5, bad, Callable { throw IOException() }).run() }
        assertTrue(ok.task.result == 7 && bad.task.exception is IOException)
    }

    @Test
    fun k6AndK7ForwardAudio() {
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
    fun k8CompressesKnownFormats() {
        val src = File.createTempFile("src", ".png").apply { writeBytes(ByteArray(8)) }
        val out = File(src.parent, "out.jpg")
        var reply: Any? = 0
        fun compress(format: Int) = WorkerTask(8, ConverterApiCodec5(ConverterApiCodec5.Call(
            listOf(src.path, 50, 50, 90, out.path, 0, true, format, false, 1, 0))) { reply = it }, getApplication()).run()
        compress(0)
        assertTrue(reply == out.path && out.length() > 0)
        compress(2)
        assertNull(reply)
    }

    @Test
    fun k9DeletesToken() {
        val tokens = FirebaseMessaging.TokenStore().apply { token = "t" }
        val done = TaskCompletionSource<Any?>()
        WorkerTask(9, FirebaseMessaging(FirebaseAppHandle("m", "1:4:a:b"), tokens), done).run()
        assertTrue(tokens.token == null && done.task.isSuccessful)
    }

    @Test
    fun k10WaitsForNewCapture() {
        val control = CameraControl(Runnable::run)
        val future = CallbackToFuture.of { WorkerTask(10, control, it).run(); "" }
        val result = ShadowCaptureResult.newCaptureResult()
        for (time in control.currentTime().let { listOf(it - 1, it) }) {
            assertFalse(future.isDone)
            Shadow.extract<ShadowCaptureResult>(result).set(CaptureResult.SENSOR_TIMESTAMP, time)
            control.onCaptureResult(result)
        }
        assertTrue(future.isDone)
    }

    @Test
    fun k11TellsIfMeteringAttached() {
        val camera = CameraInstance("0", null, SerialExecutor())
        assertEquals(false, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
        camera.tasks = Any()
        camera.manager.attached[CameraInstance.keyOf(camera.tasks)] = DeviceConfig(listOf())
        assertEquals(true, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
    }

    @Test
    fun k12PrecapturesIfActive() {
        val focus = FocusControllerHolder(Runnable::run)
        assertTrue(CallbackToFuture.of(CameraOperationHandler(focus, 12)).isCompletedExceptionally)
        focus.active = true
        assertSame(CallbackToFuture.of(CameraOperationHandler(focus, 12)), focus.precaptures[0])
    }

    @Test
    fun k13ClosesSession() {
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
