/*
 * Tests TaskRunnable modes that need Android classes. Mode 7 sets up a Recorder encoder session, 8
 * attaches callbacks to an audio stream, 10 loads a bundle into a Firestore client, and 11 and 12
 * report web view events to a message channel. Executors run work on the calling thread, so
 * everything finishes inside run and can be asserted right after.
 */
package app.tasks

import android.media.*
import android.util.Size
import android.webkit.*
import app.audio.*
import app.bundle.BundleReader
import app.core.EncoderParams.UPTIME
import app.dispatch4.SurfaceRequest
import app.firestoretypes.*
import app.video.*
import com.google.firebase.firestore.FirebaseFirestoreException
import encoder.EncoderImpl
import encoder.VideoEncoderSession.State
import executor.SerialExecutor
import firestorecore.FirestoreClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import videocapture.Recorder
import webview.*
import java.io.IOException
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class TaskRunnableAndroidTest {
    private fun run(first: Any?, second: Any?, third: Any?, mode: Int) = TaskRunnable(first, second, third, mode).run()

    @Test
    fun k7SetsUpANewEncoderSessionUnlessThePersistentRecordingKeepsIt() {
        // Runs each task on the calling thread.
        val direct = Executor(Runnable::run)
        val profiles = listOf(VideoEncoderConfig("video/avc"))
        val recorder = Recorder(direct, encoderFactory = { executor, _ -> EncoderImpl(executor) }, videoCapabilities = profiles)
        val setup = Recorder.SurfaceSetup(recorder)
        val request = SurfaceRequest(Size(4, 4))
        // The first run creates the encoder session and attaches the request.
        run(setup, request, UPTIME, 7)
        val session = recorder.encoderSession
        // A persistent in-progress recording makes the second run keep the existing session
        // instead of building a new one.
        recorder.inProgressRecording = Recorder.RecordingRecord(true)
        run(setup, request, UPTIME, 7)
        // Identity checks show that the same session now holds the request and has reached READY.
        assertTrue(recorder.encoderSession === session && session.surfaceRequest === request && session.state == State.READY)
        // The encoder was built with the executor given to Recorder, and the session exposes a
        // ready future.
        assertTrue(recorder.videoEncoder!!.executor === direct && session.readyFuture != null)
        // The factory throws IOException, so the session ends RELEASED. The error is kept in
        // setupError instead of escaping from run.
        val failing = Recorder(direct, encoderFactory = { _, _ -> throw IOException() }, videoCapabilities = profiles)
        run(Recorder.SurfaceSetup(failing), request, UPTIME, 7)
        assertTrue(failing.encoderSession.state == State.RELEASED && failing.setupError is IOException)
    }

    @Test
    fun k8SetsTheCallbackOfAStoppedStreamAndRegistersForRouting() {
        // 8000 Hz mono 16-bit PCM with a 1024-byte buffer.
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 1024)
        val stream = AudioSourceHolder.AudioStream(record)
        val callback = AudioStreamContract.Callback {}
        val executor = SerialExecutor(Runnable::run)
        run(AudioSourceHolder(stream), callback, executor, 8)
        val routing = stream.routingCallback
        // A second run on the stopped stream sets the callback again but keeps the routing
        // callback registered by the first run.
        run(AudioSourceHolder(stream), callback, executor, 8)
        assertTrue(stream.callback === callback && stream.callbackExecutor === executor && routing != null && stream.routingCallback === routing)
        // Once the stream is marked started, mode 8 throws IllegalStateException.
        stream.started.set(true)
        assertThrows(IllegalStateException::class.java) { run(AudioSourceHolder(stream), callback, executor, 8) }
    }

    @Test
    fun k10LoadsTheBundleOnceAndFailsOnABadOne() {
        // Each element is prefixed with its length in characters; for ASCII JSON this equals the
        // byte length, so "{}" becomes "2{}".
        fun element(json: String) = "${json.length}$json"
        val time = "\"2020-01-01T00:00:00Z\""
        // The metadata declares one document and 200 total bytes, followed by a single document
        // element.
        val bundle = element("""{"metadata":{"id":"b","createTime":$time,"totalDocuments":1,"totalBytes":200}}""") +
            element("""{"document":{"name":"d/1","fields":{"a":1},"updateTime":$time}}""")
        val client = FirestoreClient()
        val store = client.syncEngine.localStore
        val loaded = SyncListener().also { run(client, BundleReader(bundle.byteInputStream()), it, 10) }
        // The documents are cleared so the second load shows whether they are written again.
        store.localDocuments.documents.clear()
        // The second load reports the same progress, but the documents stay empty, so a bundle id
        // already cached is not applied again.
        val again = SyncListener().also { run(client, BundleReader(bundle.byteInputStream()), it, 10) }
        // A document element without a name or fields makes the load fail.
        val bad = SyncListener().also { run(client, BundleReader(element("""{"document":{}}""").byteInputStream()), it, 10) }
        // The 1s and 200s match totalDocuments and totalBytes from the metadata, with no error and
        // SUCCESS.
        assertEquals(SyncEvent(1, 1, 200, 200, null, SyncEvent.State.SUCCESS), loaded.progress)
        assertTrue(again.progress == loaded.progress && store.localDocuments.documents.isEmpty() && store.bundleCache.getBundleMetadata("b") != null)
        assertEquals(FirebaseFirestoreException.Code.INVALID_ARGUMENT, (bad.error as FirebaseFirestoreException).code)
    }

    @Test
    fun k11k12TellDartOfTheCertificateRequestAndTheFinishedPage() {
        val messenger = messaging.Messenger()
        val got = ArrayList<Any?>()
        for (event in listOf("onReceivedClientCertRequest", "onPageFinished")) {
            // Both channels share a handler that records each message and replies with a
            // one-element list holding null.
            messenger.setHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.$event") { got.add(it); listOf(null) }
        }
        val client = WebViewClientProxy.Client(WebViewClientProxy.Client.Api(WebViewRegistrar(messenger, null)))
        val view = WebView(getApplication())
        // ClientCertRequest is abstract, and this instance only needs to be passed through
        // unchanged.
        val request = object : ClientCertRequest() {
            override fun getKeyTypes() = null
            override fun getPrincipals() = null
            override fun getHost() = ""
            override fun getPort() = 0
            override fun proceed(key: java.security.PrivateKey?, chain: Array<java.security.cert.X509Certificate>?) {}
            override fun ignore() {}
            override fun cancel() {}
        }
        run(client, view, request, 11)
        run(client, view, "u", 12)
        // Modes 11 and 12 each send the client, the view and their own third argument, in that
        // order.
        assertEquals(listOf(listOf(client, view, request), listOf(client, view, "u")), got)
    }
}
