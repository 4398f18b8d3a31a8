/*
 * Tests ReplyHandler on the JVM for several kinds and targets. It covers forwarding billing setup
 * results, sending an alternative billing choice over a messenger channel, keeping a completer in
 * a reference, tying capture callbacks to a future, and reading persisted events. Most cases wrap
 * the handler in CallbackToFuture.of and then check both the future and the target's state.
 */
package app.dispatch4

import capture.CaptureConfig
import concurrent.CallbackToFuture
import java.util.concurrent.atomic.AtomicReference
import messaging.Messenger
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import purchase.*
import setup.*
import setup.SetupClient.SetupResult
import transport.Destination
import upload.UploadTask
import userchoice.ChoiceDetails
import video.StreamUpdater

class ReplyHandlerTest {
    @Test
    fun setupForwardsFirstResult() {
        val got = ArrayList<SetupResult>()
        val results = listOf(SetupResult(0), SetupResult(1))
        // Both results go to the same handler, but only the first reaches the callback.
        results.forEach(ReplyHandler(0, SetupState(), SetupCallback { got.add(it) })::onBillingSetupFinished)
        assertEquals(results.take(1), got)
    }

    @Test
    fun alternativeBillingChoice() {
        val m = Messenger()
        var got: Any? = null
        // The handler on this channel name captures what the callback API sends and replies with
        // an empty list.
        m.setHandler("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling") { got = it; listOf<Any?>() }
        val json = JSONObject("{externalTransactionToken:t,originalExternalTransactionId:''}")
        val handler = ReplyHandler(0, PurchasePlugin(), Messages.CallbackApi(m))
        handler.sendAlternativeBillingChoice(ChoiceDetails(json, arrayListOf(ChoiceDetails.Product("p", "subs", "o"))))
        val c = (got as List<*>)[0] as Messages.ChoiceMessage
        // The product type string subs becomes ProductType.SUBS in the message sent over the
        // channel.
        assertEquals(listOf("t", null, Messages.ProductType.SUBS), listOf(c.transactionToken, c.originalTransactionId, c.products[0].type))
        assertThrows(IllegalStateException::class.java) {
            // A product with a null id makes the send fail with IllegalStateException.
            handler.sendAlternativeBillingChoice(ChoiceDetails(json, arrayListOf(ChoiceDetails.Product(null, "inapp", "o"))))
        }
    }

    @Test
    fun k1KeepsCompleter() {
        val ref = AtomicReference<Any?>()
        // Kind 1 stores the future itself in the reference, and the future's toString is built
        // from the request string followed by -cancellation.
        val future = CallbackToFuture.of(ReplyHandler(1, ref, "request"))
        assertSame(future, ref.get())
        assertEquals("ResultFuture[request-cancellation]", future.toString())
    }

    @Test
    fun k4CompletesOrStops() {
        val builder = CaptureConfig.Builder()
        val future = CallbackToFuture.of(ReplyHandler(4, StreamUpdater(), builder))
        // Firing the first registered capture callback with the session's tag values completes the
        // future and unregisters that callback.
        builder.session.callbacks[0].onCaptureCompleted(builder.session.tags.values)
        assertTrue(future.isDone && builder.session.callbacks.isEmpty())
        // Cancelling a new future also removes the callback it registered.
        CallbackToFuture.of(ReplyHandler(4, StreamUpdater(), builder)).cancel(true)
        assertTrue(builder.session.callbacks.isEmpty())
    }

    @Test
    fun getResultReadsEvents() {
        val upload = UploadTask()
        val destination = Destination()
        upload.store.persist(destination, "event")
        // result reads back the events persisted for that destination, which here is the one
        // event.
        assertEquals(listOf("event"), ReplyHandler(0, upload, destination).result)
    }
}
