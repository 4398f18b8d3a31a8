/*
 * Checks that DispatchRunnable, built from an integer kind, a target and an argument, carries out
 * the action its kind selects when run. Every test goes through the run helper and then asserts on
 * the state of the target or the argument. Several kinds are often combined in one test, and their
 * effects are checked together at the end.
 */
package app.dispatch3

import android.media.MediaFormat
import android.util.Size
import analytics.AnalyticsPlugin
import audio.AudioSource
import app.state.StateHolder.State
import concurrent.DelegatingScheduledFuture
import core.CameraInternal
import core.StateObservable
import encoder.EncodedDataImpl
import encoder.EncoderImpl
import eventchannels.EventStream
import eventmodel.Event
import firestoreplugin.ListReply
import firestoreplugin.Messages
import observers.StateObserver
import org.junit.Assert.*
import org.junit.Test
import videocapture.Recorder
import java.util.concurrent.Callable

class DispatchRunnableTest {
    /**
     * Builds a new DispatchRunnable for each call and runs it on the calling thread, so the lines
     * after it can check its effects at once.
     */
    private fun run(kind: Int, target: Any?, argument: Any?) = DispatchRunnable(kind, target, argument).run()

    @Test
    fun k0QueuesProvidersUntilTheSetIsBuilt() {
        val set = LazySet()
        run(0, set, inject.Provider { "a" })
        // Giving the set a values collection changes what kind 0 does: provider a was queued while
        // values was null, but provider b goes straight into values, so one provider stays pending
        // and values holds only b.
        set.values = HashSet()
        run(0, set, inject.Provider { "b" })
        assertEquals(1, set.pendingProviders.size)
        assertEquals(setOf("b"), set.values)
    }

    @Test
    fun k1k2SettleTheScheduledFutureAndOnlyATickRethrows() {
        val ticked = DelegatingScheduledFuture()
        // Under kind 1, a Runnable that throws fails the future and also lets the exception out of
        // run, which is why this call needs assertThrows.
        assertThrows(IllegalStateException::class.java) { run(1, Runnable { throw IllegalStateException() }, DelegatingScheduledFuture.Completer(ticked)) }
        val called = DelegatingScheduledFuture()
        run(2, Callable { 7 }, DelegatingScheduledFuture.Completer(called))
        val failed = DelegatingScheduledFuture()
        // Under kind 2, a Callable that throws fails its future without rethrowing, so the call
        // returns normally.
        run(2, Callable { throw Exception() }, DelegatingScheduledFuture.Completer(failed))
        assertTrue(ticked.isCompletedExceptionally && called.get() == 7 && failed.isCompletedExceptionally)
    }

    @Test
    fun k3k5k12k17k21k22HandOnToTheirTarget() {
        val got = ArrayList<Any?>()
        // Each call below appends to got in call order, except kind 22, whose effect is checked at
        // the end as operation.completed.
        run(5, capture.ConnectionCallback { got.add(5) }, androidx.camera.core.d_2 {})
        val operation = androidx.fragment.app.G_2.c_2()
        run(22, androidx.fragment.app.d_2(), operation)
        val request = app.dispatch4.SurfaceRequest(Size(2, 2))
        run(3, app.dispatch4.VideoRecorder.SurfaceProvider { got.add(it) }, request)
        run(12, EventStream { got.add(it) }.RequestHandler().Sink(), hashMapOf("a" to 1))
        // This SerialExecutor runs each task inline, so the Runnable adds 17 during this call.
        run(17, executor.SerialExecutor { it.run() }, Runnable { got.add(17) })
        val event = Event(1)
        run(21, events.EventHandler { got.add(it) }, event)
        assertEquals(listOf(5, request, mapOf("a" to 1), 17, event), got)
        assertTrue(operation.completed)
    }

    @Test
    fun k8OnlyActiveObserversHearTheState() {
        val seen = ArrayList<Any?>()
        val wrapper = StateObservable.ObserverWrapper(StateObserver { seen.add(it) })
        run(8, wrapper, StateObservable.StateHolder(CameraInternal.State.OPEN))
        // Once active is cleared, kind 8 skips the observer, so CLOSED never reaches seen.
        wrapper.active.set(false)
        run(8, wrapper, StateObservable.StateHolder(CameraInternal.State.CLOSED))
        assertEquals(listOf(CameraInternal.State.OPEN), seen)
    }

    @Test
    fun k9AnswersTheSessionId() {
        // The lambda runs what it is handed at once, so the session id is in the completion source
        // before run returns.
        val analytics = com.google.firebase.analytics.FirebaseAnalytics { it.run() }
        val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
        run(9, AnalyticsPlugin(analytics), source)
        assertEquals(analytics.sessionId(), source.task.result)
    }

    @Test
    fun k11EnablesTheNetworkOrReportsTheError() {
        val app = Messages.FirestoreApp("k11")
        val replies = ArrayList<List<Any?>>()
        run(11, app, ListReply { replies.add(it) })
        val client = firestoreplugin.FirestorePlugin.getFirestore(app).clientProvider.client
        // The first kind 11 call opens the watch stream and replies with null in slot 0. After the
        // client is marked terminated, the second call replies with the exception name in that
        // slot instead.
        client.terminated = true
        run(11, app, ListReply { replies.add(it) })
        assertTrue(client.syncEngine.remoteStore.watchStream.open)
        assertEquals(listOf(null, "IllegalStateException"), replies.map { it[0] })
    }

    @Test
    fun k19k20k28UpdateTheAudioSourceAndRecorder() {
        val recorder = Recorder()
        val source = AudioSource().apply { audioAmplitude = 0.5 }
        val input = EncoderImpl { }.ByteBufferInput()
        // Kind 19 installs the input as the source's buffer provider, kind 20 passes the source's
        // 0.5 amplitude on to the recorder, and kind 28 puts the format into the recorder's video
        // output config.
        run(19, source, input)
        run(20, source, Recorder.AudioSourceCallback(recorder))
        val format = MediaFormat()
        run(28, recorder, format)
        assertTrue(source.bufferProvider === input && recorder.audioAmplitude == 0.5 && recorder.videoOutputConfig!!.mediaFormat === format)
        // Once the source is RELEASED, kind 19 fails with AssertionError instead of installing the
        // input.
        source.state = AudioSource.InternalState.RELEASED
        assertThrows(AssertionError::class.java) { run(19, source, input) }
    }

    @Test
    fun k18k24k25k26RemoveWhatTheyName() {
        val builder = core.SessionConfig.Builder()
        val callbacks = listOf(builder.captureConfigBuilder.cameraCaptureCallbacks, builder.repeatingCaptureCallbacks)
        val callback = videocapture.RecorderCaptureCallback().also { c -> callbacks.forEach { it.add(c) } }
        val client = firestorecore.FirestoreClient()
        val listeners = client.eventManager.snapshotsInSyncListeners
        val encoder = EncoderImpl { }
        val input = encoder.ByteBufferInput()
        val observer = StateObserver { }.also { input.stateObservers[it] = java.util.concurrent.Executor { } }
        // Kinds 18, 24, 25 and 26 each remove one item from a collection: the callback from both
        // builder lists, the listener, the encoded data and the observer. The final assert needs
        // every collection to be empty.
        run(18, callback, builder)
        run(24, client, firestoreapi.SyncListener { }.also { listeners.add(it) })
        run(25, encoder, EncodedDataImpl().also { encoder.encodedDataSet.add(it) })
        run(26, input, observer)
        assertTrue((callbacks + listOf(listeners, encoder.encodedDataSet, input.stateObservers.keys)).all { it.isEmpty() })
    }

    @Test
    fun k27k29HandOnTheStateAndSaveTheBundle() {
        val completer = futures.CallbackToFutureAdapter.Completer()
        // Kind 27 completes the completer with the input's current state, ACTIVE here.
        run(27, EncoderImpl { }.ByteBufferInput().apply { state = State.ACTIVE }, completer)
        val store = local.LocalStore(auth.User(null))
        val metadata = bundle.BundleMetadata("b")
        // Kind 29 saves the metadata in the store's bundle cache under its id b.
        run(29, store, metadata)
        assertTrue(completer.future.get() == State.ACTIVE && store.bundleCache.getBundleMetadata("b") === metadata)
    }
}
