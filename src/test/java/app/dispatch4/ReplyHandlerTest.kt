package app.dispatch4

import android.hardware.camera2.CameraManager
import capture.CaptureConfig
import concurrent.CallbackToFuture
import flash.ScreenFlash
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicReference
import messaging.Messenger
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import purchase.*
import setup.*
import setup.SetupClient.SetupResult
import transport.Destination
import upload.UploadTask
import userchoice.ChoiceDetails
import video.StreamUpdater

@RunWith(RobolectricTestRunner::class)
class ReplyHandlerTest {
    private val context = getApplication()

    private fun addCamera() = shadowOf(context.getSystemService(CameraManager::class.java))
        .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())

    @Test
    fun setupForwardsFirstResult() {
        val got = ArrayList<SetupResult>()
        val results = listOf(SetupResult(0), SetupResult(1))
        results.forEach(ReplyHandler(0, SetupState(), SetupCallback { got.add(it) })::onBillingSetupFinished)
        assertEquals(results.take(1), got)
    }

    @Test
    fun alternativeBillingChoice() {
        val m = Messenger()
        var got: Any? = null
        m.setHandler("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling") { got = it; listOf<Any?>() }
        val json = JSONObject("{externalTransactionToken:t,originalExternalTransactionId:''}")
        val handler = ReplyHandler(0, PurchasePlugin(), Messages.CallbackApi(m))
        handler.sendAlternativeBillingChoice(ChoiceDetails(json, arrayListOf(ChoiceDetails.Product("p", "subs", "o"))))
        val c = (got as List<*>)[0] as Messages.ChoiceMessage
        assertEquals(listOf("t", null, Messages.ProductType.SUBS), listOf(c.transactionToken, c.originalTransactionId, c.products[0].type))
        assertThrows(IllegalStateException::class.java) {
            handler.sendAlternativeBillingChoice(ChoiceDetails(json, arrayListOf(ChoiceDetails.Product(null, "inapp", "o"))))
        }
    }

    @Test
    fun k0Initialises() {
        assertTrue(CallbackToFuture.of(ReplyHandler(0, CameraInitializer(Runnable::run, 0), context)).isCompletedExceptionally)
        addCamera()
        val initializer = CameraInitializer(Runnable::run, 0)
        assertTrue(CallbackToFuture.of(ReplyHandler(0, initializer, context)).isDone && initializer.cameraIds == listOf("0"))
    }

    @Test
    fun retryRunnableRequeues() {
        val future = CallbackToFuture.of(ReplyHandler(0, CameraInitializer(Runnable::run, 10_000), context))
        assertFalse(future.isDone)
        addCamera()
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertTrue(future.isDone && !future.isCompletedExceptionally)
        val queued = ArrayList<Runnable>()
        RetryRunnable(2, 5, CameraInitializer(Runnable::run, 0), context, future, queued::add).run()
        assertTrue((queued[0] as InitTask).let { it.attempt == 3 && it.begin == 5L })
    }

    @Test
    fun k1KeepsCompleter() {
        val ref = AtomicReference<Any?>()
        val future = CallbackToFuture.of(ReplyHandler(1, ref, "request"))
        assertSame(future, ref.get())
        assertEquals("ResultFuture[request-cancellation]", future.toString())
    }

    @Test
    fun k4CompletesOrStops() {
        val builder = CaptureConfig.Builder()
        val future = CallbackToFuture.of(ReplyHandler(4, StreamUpdater(), builder))
        builder.session.callbacks[0].onCaptureCompleted(builder.session.tags.values)
        assertTrue(future.isDone && builder.session.callbacks.isEmpty())
        CallbackToFuture.of(ReplyHandler(4, StreamUpdater(), builder)).cancel(true)
        assertTrue(builder.session.callbacks.isEmpty())
    }

    @Test
    fun defaultLightsScreenFlash() {
        val future = CallbackToFuture.of(ReplyHandler(2, ScreenFlash.Callback { _, lit -> lit.run() }, AtomicReference<Runnable>()))
        assertFalse(future.isDone)
        ShadowLooper.idleMainLooper()
        assertTrue(future.isDone)
    }

    @Test
    fun getResultReadsEvents() {
        val upload = UploadTask()
        val destination = Destination()
        upload.store.persist(destination, "event")
        assertEquals(listOf("event"), ReplyHandler(0, upload, destination).result)
    }
}
