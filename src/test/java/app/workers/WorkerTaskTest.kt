/*
 * Plain JVM tests that run WorkerTask, TaskQueue and CameraOperationHandler against small fakes
 * and check the effect of each kind: an index diff, a message posted to Dart, a freed queue slot,
 * forwarded headers, audio config and file name, a task outcome, a deleted token, and the metering
 * and precapture answers. Kinds 11 and 12 go through CameraOperationHandler via CallbackToFuture
 * rather than WorkerTask.
 */
package app.workers

import app.camera.CameraOperationHandler
import audio.*
import cameracore.DeviceConfig
import capture.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import concurrent.CallbackToFuture
import executors.SerialExecutor
import firebasecore.FirebaseAppHandle
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit.SECONDS
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import remote.StreamCall
import rpcmeta.Headers
import serial.TaskQueue
import webview.*

class WorkerTaskTest {
    @Test
    fun k0DiffsIndexes() {
        val m = IndexManagerHolder.IndexManager().apply { add("a"); add("b") }
        // Diffing against [c, b] drops a, keeps b and adds c.
        WorkerTask(0, IndexManagerHolder(m), arrayListOf("c", "b")).run()
        assertEquals(listOf("b", "c"), m.entries())
    }

    @Test
    fun k1PostsToDart() {
        val m = Messenger()
        var got: Any? = null
        // The handler records the message and returns null as its reply; the message must arrive
        // as the list of channel and text.
        m.setHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage") { got = it; null }
        val channel = JsChannel(JsChannel.Api(ProxyRegistrar(m, null)))
        WorkerTask(1, channel, "hi").run()
        assertEquals(listOf(channel, "hi"), got)
    }

    @Test
    fun k2FreesTheSlotOnThrow() {
        val queue = TaskQueue(Runnable::run, 1)
        var ran = false
        // Kotlin's error() throws IllegalStateException, which must reach the caller; the next
        // task still running proves that the single slot was released.
        assertThrows(IllegalStateException::class.java) { queue.execute { error("x") } }
        queue.execute { ran = true }
        assertTrue(ran)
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
        // The run throws a RuntimeException, while the completion source holds the original
        // IOException.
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
        // Both values must arrive unchanged and in call order.
        assertEquals(listOf(config, "decoder"), got)
    }

    @Test
    fun k9DeletesToken() {
        val tokens = FirebaseMessaging.TokenStore().apply { token = "t" }
        val done = TaskCompletionSource<Any?>()
        WorkerTask(9, FirebaseMessaging(FirebaseAppHandle("m", "1:4:a:b"), tokens), done).run()
        // The stored token must be cleared and the completion source must succeed.
        assertTrue(tokens.token == null && done.task.isSuccessful)
    }

    @Test
    fun k11TellsIfMeteringAttached() {
        val camera = CameraInstance("0", null, SerialExecutor())
        // With no tasks attached the answer is false; the one-second bound on get keeps a future
        // that never completes from stalling the test.
        assertEquals(false, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
        camera.tasks = Any()
        // Registering a DeviceConfig under keyOf(camera.tasks) is what turns the answer true.
        camera.manager.attached[CameraInstance.keyOf(camera.tasks)] = DeviceConfig(listOf())
        assertEquals(true, CallbackToFuture.of(CameraOperationHandler(camera, 4)).get(1, SECONDS))
    }

    @Test
    fun k12PrecapturesIfActive() {
        val focus = FocusControllerHolder(Runnable::run)
        // An inactive focus controller fails the future at once; an active one records that same
        // future as its first precapture.
        assertTrue(CallbackToFuture.of(CameraOperationHandler(focus, 12)).isCompletedExceptionally)
        focus.active = true
        assertSame(CallbackToFuture.of(CameraOperationHandler(focus, 12)), focus.precaptures[0])
    }
}
