/*
 * Unit tests for DispatchAdapter methods that bridge callbacks between libraries. They cover track
 * candidates, message forwarding, completer wiring, camera zoom, billing product conversion,
 * acknowledged mutation batches and aggregate answers. The first constructor argument selects the
 * branch a method takes, so each test builds the adapter with the kind its case needs. Each test
 * then checks only the resulting objects or futures. cause unwraps a failed future so that the
 * root exception can be compared.
 */
package app.dispatch3

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE
import android.util.Size
import aggregate.AggregateQuery
import app.billing.BillingMessages.*
import app.dispatch4.CameraOperations.CameraException
import app.dispatch4.SurfaceRequest
import batch.MutationBatchResult
import billing.*
import camera.CameraCore
import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.*
import com.google.firebase.firestore.b_2
import core.ReleasableSurface
import coroutines.BackgroundJob
import firebasecore.Timestamp
import format.*
import futures.CallbackToFutureAdapter.Completer
import local.LocalStore
import messaging.*
import model.*
import mutation.*
import org.junit.Assert.*
import org.junit.Test
import playback.*
import processing.PendingAction
import products.ProductDetails
import products.ProductDetails.*
import provider.CameraProvider
import selection.MediaTrackSelector
import trackselect.*
import videocapture.Recorder
import zoom.ZoomState
import java.io.IOException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

class DispatchAdapterTest {
    /**
     * Returns null for a future that completed normally, and otherwise the cause of what get
     * throws.
     */
    private fun cause(future: Future<*>) = runCatching { future.get() }.exceptionOrNull()?.cause

    @Test
    fun createRequestsAndGroupsMakeACandidatePerFormatMarkingThoseWithinTheViewport() {
        val group = FormatGroup(Format(1280, 720), Format(800, 450), Format(-1, -1))
        // Each text candidate keeps the support value given at its format's index.
        val text = DispatchAdapter(0, TrackSelector.Parameters(), "en").createRequests(1, group, intArrayOf(4, 3, 0))
        assertEquals(listOf(4, 3, 0), text.map { (it as TrackSelector.TrackEntry).support })
        // Builds video candidates with the given viewport width against 1280, with rotation on or
        // off. Width 720 marks only 800x450, rotation also admits 1280x720, and an unbounded width
        // marks all three formats.
        fun infos(width: Int, rotate: Boolean) = DispatchAdapter(0, MediaTrackSelector.Parameters(width, 1280, rotate), intArrayOf(0, 8))
            .createGroups(1, group, IntArray(3)).map { it as MediaTrackSelector.VideoTrackInfo }
        assertEquals(listOf(false, true, false), infos(720, false).map { it.withinViewport })
        assertEquals(listOf(true, true, false), infos(720, true).map { it.withinViewport })
        assertEquals(listOf(true, true, true), infos(Int.MAX_VALUE, false).map { it.withinViewport })
    }

    @Test
    fun invokeOnMessageAndApplyHandOnToTheirTargets() {
        val tracks = listOf(FormatGroup())
        val selection = TrackSelectionResult(listOf())
        val got = ArrayList<Any?>()
        // invoke passes the state's track groups and the selection to the listener. onMessage
        // calls the first listener and then the second. apply runs the action after the surface is
        // closed and returns a completed future.
        DispatchAdapter(0, PlaybackState(tracks), selection).invoke(Player.Listener { t, s -> got.addAll(listOf(t, s)) })
        DispatchAdapter(0, Dispatcher.Listener { got.add("a") }, Dispatcher.Listener { got.add("b") }).onMessage(Message())
        val surface = ReleasableSurface()
        val released = DispatchAdapter(0, surface, PendingAction { got.add(surface.closed) }).apply(null)
        assertEquals(listOf(tracks, selection, "a", "b", true), got)
        assertTrue(released.isDone)
    }

    @Test
    fun attachCompleterKeepsTheCompleterOrEndsItWithTheJob() {
        val completer = Completer()
        val status = AtomicReference<Any?>()
        val request = SurfaceRequest(Size(1, 1))
        val recreation = AtomicReference<Any?>()
        // Kinds 2 and 3 store the completer in the given reference. They return a tag built from
        // the argument, or from the request's hash code.
        assertEquals("p-status", DispatchAdapter(2, status, "p").attachCompleter(completer))
        assertEquals("SurfaceRequest-surface-recreation(${request.hashCode()})", DispatchAdapter(3, request, recreation).attachCompleter(completer))
        val job = BackgroundJob()
        val done = Completer()
        // Kind 13 completes the completer with the job's result once the job finishes, here 5.
        assertEquals("tag", DispatchAdapter(13, job, "tag").attachCompleter(done))
        job.complete(5)
        assertTrue(status.get() === completer && recreation.get() === completer && done.get() == 5)
    }

    @Test
    fun attachCompleterK7EndsAsTheCameraLibrarysInitialisation() {
        val core = CameraCore()
        val done = Completer()
        // Kind 7 ties the completer to the core's initialize future, so it stays open until that
        // future is set.
        assertEquals("ProcessCameraProvider-initializeCameraX", DispatchAdapter(7, CameraProvider(), core).attachCompleter(done))
        assertFalse(done.isDone)
        core.initializeFuture.set(null)
        assertNull(done.get())
    }

    @Test
    fun attachCompleterK8WiresTheAudioSourceAndEncoderToTheFuture() {
        val recorder = Recorder()
        val record = Recorder.RecordingRecord(false)
        val done = Completer()
        // Kind 8 installs an encoder callback bound to the recording. Stopping the source
        // completes the future with null.
        assertEquals("audioEncodingFuture", DispatchAdapter(8, recorder, record).attachCompleter(done))
        assertTrue((recorder.inputSource.callback as Recorder.AudioEncoderCallback).recording === record)
        recorder.inputSource.signalSourceStopped()
        val failing = Recorder()
        val failed = Completer().also { DispatchAdapter(8, failing, null).attachCompleter(it) }
        // An error from the relayed callback fails the future and is also kept as the recorder's
        // audio error cause.
        failing.callbackRelay.callback!!.onError(IOException())
        assertTrue(done.get() == null && cause(failed) is IOException && failing.audioErrorCause is IOException)
    }

    @Test
    fun attachCompleterDefaultZoomsTheActiveCameraElseResetsTheZoomAndFails() {
        val control = camera.CameraControl(Runnable::run)
        // With a 400x300 active array, ratio 2 gives a half-size centred crop, Rect(100, 75, 300,
        // 225).
        control.characteristics.values[SENSOR_INFO_ACTIVE_ARRAY_SIZE] = Rect(0, 0, 400, 300)
        val zoom = control.zoomControl
        zoom.zoomState.setZoomRatio(3f)
        val off = Completer()
        // While inactive, the request fails with CameraException and the published zoom falls back
        // to ratio 1, although the state held 3.
        assertEquals("setZoomRatio", DispatchAdapter(0, zoom, ZoomState(2f)).attachCompleter(off))
        zoom.isActive = true
        // Once active, the same ratio succeeds and the future completes with null.
        val on = Completer().also { DispatchAdapter(0, zoom, ZoomState(2f)).attachCompleter(it) }
        assertTrue(cause(off) is CameraException && zoom.published!!.ratio == 1f && on.get() == null)
        assertEquals(Rect(100, 75, 300, 225), zoom.zoomImpl.cropRegion())
    }

    @Test
    fun handleProductDetailsCachesTheProductsFirstAndRepliesWithTheirDetails() {
        val plugin = BillingPlugin()
        var reply: List<Any?>? = null
        val phase = ProductDetails.PricingPhase("$1", 1000000, "USD", "P1M", 0, 1)
        val offer = SubscriptionOffer("base", null, "token", listOf(), PricingPhases(arrayListOf(phase)), InstallmentPlan(12, 1))
        val subscription = ProductDetails("s", "S", "n", "d", "subs", null, listOf(offer))
        val product = ProductDetails("i", "I", "n", "d", "inapp", OneTimeOffer(5, "$5", "USD"), null)
        // Products are cached by id before conversion, so even the id of a product that later
        // fails is cached.
        DispatchAdapter(0, plugin, ProductDetailsCallback { reply = it }).handleProductDetails(a_2(0), arrayListOf(subscription, product))
        val (s, i) = (reply!![0] as ProductDetailsResponse).productDetails
        val details = s.subscriptionOfferDetails[0]
        // The converted subscription and one-time fields are compared in one list: recurrence,
        // commitment count 12, type INAPP and price 5.
        assertEquals(listOf(RecurrenceMode.INFINITE_RECURRING, 12L, PlatformProductType.INAPP, 5L),
            listOf(details.pricingPhases[0].recurrenceMode, details.installmentPlanDetails.commitmentCount, i.productType, i.oneTimePurchaseOfferDetails.priceAmountMicros))
        val untitled = ProductDetails("u", null, "n", "d", "inapp", null, null)
        // A null title makes conversion throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { DispatchAdapter(0, plugin, ProductDetailsCallback {}).handleProductDetails(a_2(0), arrayListOf(untitled)) }
        assertEquals(setOf("s", "i", "u"), plugin.products.keys)
    }

    @Test
    fun getK11WritesTheAcknowledgedBatchUnlessTheCachedDocumentIsNewer() {
        fun version(seconds: Long) = SnapshotVersion(Timestamp(seconds, 0))
        val store = LocalStore(auth.User(null))
        val a = DocumentKey("d/a")
        val b = DocumentKey("d/b")
        // Batch 3 sets x on a and also changes b. The overlay stored under 3 must go with the
        // batch.
        val batch = MutationBatch(listOf(Mutation(a, mapOf("x" to 1)), Mutation(b)), 3)
        store.mutationQueue.batches.add(batch)
        store.overlays.overlays[3] = "overlay"
        val newer = MutableDocument(b, MutableDocument.DocumentType.FOUND_DOCUMENT, version(9), mapOf())
        // The cached b has version 9, newer than result version 5, so it must not be overwritten.
        store.remoteDocuments.add(newer, version(9))
        val results = arrayListOf(MutationResult(version(5), listOf(7)), MutationResult(version(5), listOf()))
        // Kind 11 writes each mutated document at its result's version unless the cached copy is
        // newer. It then removes the batch and its overlays, and returns every key, with null for
        // b.
        val documents = DispatchAdapter(11, store, MutationBatchResult(batch, version(6), results, null)).get() as Map<*, *>
        val written = store.remoteDocuments.get(a)
        assertTrue(written.data == mapOf("x" to 1) && written.version == version(5) && store.remoteDocuments.get(b) === newer)
        assertTrue(store.mutationQueue.batches.isEmpty() && store.overlays.overlays.isEmpty())
        assertEquals(mapOf(a to written, b to null), documents)
    }

    @Test
    fun thenAnswersWithTheAggregateSnapshotOrTheError() {
        val query = AggregateQuery("q")
        // then completes the source with a snapshot wrapping the data map on success, or with the
        // same exception on failure.
        val done = TaskCompletionSource<Any?>().also { DispatchAdapter(0, query, it).then(Tasks.forResult<Any?>(mapOf("count" to 2))) }
        val failed = TaskCompletionSource<Any?>().also { DispatchAdapter(0, query, it).then(Tasks.forException(IOException())) }
        assertTrue((done.task.result as b_2).b == mapOf("count" to 2) && failed.task.exception is IOException)
    }
}
