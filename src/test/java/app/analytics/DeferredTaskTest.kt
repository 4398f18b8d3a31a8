/*
 * Robolectric tests for DeferredTask, which chooses by a kind number among targets in analytics,
 * ads, billing, work, activity and browser code. MeasurementFixture builds an AppContext and a
 * RemoteService proxy; the proxy records each call's method name and arguments in calls and
 * returns what answer gives. worker posts a block to the app's scheduler and waits up to five
 * seconds. It rethrows the block's own exception instead of ExecutionException, so assertThrows
 * sees it. Several kinds must run inside worker. logs reads the messages Robolectric captured for
 * a tag.
 */
package app.analytics

import adinit.ContextInitializer
import adstore.StoreRequest
import adweb.*
import android.os.*
import android.util.Log
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsCallback
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.billing.BillingMessages
import app.callbacks.MultiCallback
import billing.*
import billingbridge.ResultSink
import browser.SessionCallbacks
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.zzdh
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import compat.RecreateHelper
import interceptor.InterceptorProxy
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.*
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import plugin.channel.ChannelDispatcher
import rpc.Event
import support.CallbackScope
import transport.*

/** Builds a started measurement app; calls reach a recording remote service. */
open class MeasurementFixture {
    val context = RuntimeEnvironment.getApplication()
    val app = AppContext(AnalyticsSettings(context, zzdh().apply { zzc = true }, 0L))
    val calls = mutableListOf<Pair<String, Array<Any?>>>()
    var answer: (String) -> Any? = { null }
    // Every method on the interface is intercepted. A call without arguments is recorded with an
    // empty array, and the default answer returns null.
    val remote = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteService::class.java)) { _, m, a ->
        calls += m.name to (a ?: arrayOf()); answer(m.name) } as RemoteService

    fun worker(work: () -> Unit) = FutureTask(work).also { app.scheduler.post(it) }.run { try { get(5, TimeUnit.SECONDS) } catch (e: ExecutionException) { throw e.cause!! } }
    fun logs(tag: String = "FA") = ShadowLog.getLogsForTag(tag).map { it.msg }
    // A conditional property for appId whose user attribute p holds value. Kind 1 treats a null
    // value as a removal.
    fun property(appId: String, value: Any?) = ConditionalProperty(appId, "o", UserAttribute(1L, value, "p", "o"), 0L, false, null, null, 0L, null, 0L, null)
}

@RunWith(RobolectricTestRunner::class)
class DeferredTaskTest : MeasurementFixture() {
    @Test
    fun kind0RunsADueDelayedTaskOnceOffTheMainThread() {
        // The task runs only after the main looper advances 100 ms and an empty worker block
        // drains the scheduler. Kind 0, run later from another thread, does not run it again, so
        // runs stays 1.
        var runs = 0
        val task = object : DelayedTask(app.remoteClient) { override fun execute() { runs++ } }
        task.schedule(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        worker {}
        assertEquals(1, runs)
        thread { DeferredTask(0, task, app.remoteClient).run() }.join()
        assertEquals(1, runs)
    }

    @Test
    fun kind1SavesOrRemovesAKnownAppsPropertyOnTheWorker() {
        val coordinator = ServiceCoordinator(app).apply { apps["a"] = AppInfo("a") }
        val owner = ClientOwner(coordinator)
        // Kind 1 saves a property only for an app already in coordinator.apps: a is saved with 5
        // and b is ignored. A null value removes a's property. Run outside the worker, kind 1
        // throws IllegalStateException.
        worker { DeferredTask(1, owner, property("a", 5L)).run(); DeferredTask(1, owner, property("b", 5L)).run() }
        assertEquals(listOf(5L), coordinator.properties.map { it.userProperty.value })
        worker { DeferredTask(1, owner, property("a", null)).run() }
        assertTrue(coordinator.properties.isEmpty())
        assertThrows(IllegalStateException::class.java) { DeferredTask(1, owner, property("a", 1L)).run() }
    }

    @Test
    fun kind2ClearsAConditionalPropertyUnlessDisabledOrBadlyNamed() {
        // Kind 2 sends the remote service a conditional property with a null value, plus the app
        // id and expired event name from the bundle.
        app.remoteClient.service = remote
        val clear = Bundle().apply { putString("name", "p"); putString("app_id", "a"); putString("expired_event_name", "gone") }
        worker { DeferredTask(2, app.eventManager, clear).run() }
        val sent = calls.single().second[0] as ConditionalProperty
        assertEquals(listOf("a", null, "gone"), listOf(sent.appId, sent.userProperty.value, sent.expiredEvent.name))
        // A badly formed expired event name, and then disabled measurement, each stop the send.
        // Only the first of the three runs reaches calls, and the disabled case is logged.
        clear.putString("expired_event_name", "1 bad")
        worker { DeferredTask(2, app.eventManager, clear).run() }
        app.enabled = false
        worker { DeferredTask(2, app.eventManager, clear).run() }
        assertEquals(1, calls.size)
        assertTrue(logs().contains("Conditional property not cleared since app measurement is disabled"))
    }

    @Test
    fun kind3StoresHigherPrecedenceConsentAndSendsItOnceKind5Connects() {
        // Consent from source 30 is stored as 30;granted. Source 40 is then ignored as lower
        // precedence, so a smaller source number wins.
        worker { DeferredTask(3, app.eventManager, ConsentSettings(30, "granted")).run() }
        worker { DeferredTask(3, app.eventManager, ConsentSettings(40, "denied")).run() }
        assertEquals("30;granted", app.preferences.preferences.getString("dma_consent_settings", null))
        assertTrue(logs().contains("Lower precedence consent source ignored, proposed source: 40"))
        val executor = Executors.newSingleThreadExecutor()
        app.remoteClient.executor = executor
        app.config.flags[FeatureFlags.EXECUTOR_SHUTDOWN.name] = true
        val handler = ServiceConnectionHandler(app.remoteClient).apply { connecting = true }
        // With EXECUTOR_SHUTDOWN on, kind 5 ends connecting, installs the remote service, drops
        // the client's executor and shuts it down. It sends the stored consent in a single
        // updateConsent call.
        worker { DeferredTask(5, handler, remote).run() }
        assertEquals(listOf(false, true, null, true), listOf(handler.connecting, app.remoteClient.service === remote, app.remoteClient.executor, executor.isShutdown))
        assertEquals(listOf("updateConsent"), calls.map { it.first })
        // Source 20 outranks 30, so it is taken and sent at once to the connected service, making
        // a second call.
        worker { DeferredTask(3, app.eventManager, ConsentSettings(20, "denied")).run() }
        assertEquals(2, calls.size)
    }

    @Test
    fun kind4SetsTheInterceptorOnlyOnce() {
        val service = AppMeasurementDynamiteService().apply { a = app }
        val first = InterceptorProxy()
        // Setting the same interceptor twice is accepted. A different interceptor throws
        // IllegalStateException, which worker rethrows unwrapped.
        worker { DeferredTask(4, service, first).run(); DeferredTask(4, service, first).run() }
        assertSame(first, app.eventManager.interceptor)
        assertThrows(IllegalStateException::class.java) { worker { DeferredTask(4, service, InterceptorProxy()).run() } }
    }

    @Test
    fun kinds6To8FinishTheJobInitializeAdsAndStoreRegisteredValues() {
        var finished = false
        // Kind 6 finishes the job through its callback. Kind 7 hands the context to the
        // initializer. Kind 8 writes the value to ads.store only on its second run with the same
        // request.
        DeferredTask(6, null, JobServiceHelper(JobCallback { finished = true })).run()
        val initializer = ContextInitializer()
        DeferredTask(7, context, initializer).run()
        val request = StoreRequest(context, "k8", "v")
        val direct = zzgcs { it.run() }
        DeferredTask(8, direct, request).run()
        assertNull(context.getSharedPreferences("ads.store", 0).getString("k8", null))
        DeferredTask(8, direct, request).run()
        assertEquals(listOf(true, context, "v"), listOf(finished, initializer.context, context.getSharedPreferences("ads.store", 0).getString("k8", null)))
    }

    @Test
    fun kinds9And10CloseTheCallAndTellEveryListener() {
        var closed: Event? = null
        DeferredTask(9, StreamListener { e, _ -> closed = e }, StringBuilder("deadline")).run()
        val manager = ConnectionManager()
        val heard = mutableListOf<Event>()
        // Kind 10 tells both original listeners DEFAULT once. A listener added while the loop runs
        // does not break it.
        manager.listeners += ConnectionListener { heard += it; manager.listeners += ConnectionListener {} }
        manager.listeners += ConnectionListener { heard += it }
        DeferredTask(10, manager, Event.DEFAULT).run()
        assertEquals("deadline", closed!!.message)
        assertEquals(listOf(Event.DEFAULT, Event.DEFAULT), heard)
    }

    @Test
    fun kind11RetriesWhenConstraintsAreUnmetElseFollowsTheDelegate() {
        val unmet = ConstraintTrackingWorker().apply { mAreConstraintsUnmet = true }
        // When constraints are unmet, kind 11 sets a Retry result. Otherwise the worker's future
        // follows the delegate and takes done, even though done is set after run.
        DeferredTask(11, unmet, null).run()
        assertTrue(unmet.mFuture.get() is ListenableWorker.Result.Retry)
        val worker = ConstraintTrackingWorker()
        val delegate = futures.ListenableResult()
        DeferredTask(11, worker, delegate).run()
        delegate.set("done")
        assertEquals("done", worker.mFuture.get())
    }

    @Test
    fun kinds12And13DeliverTheNativeAdAndRunTheScript() {
        val ad = zzdnl()
        val loader = NativeAdLoader()
        // Kind 12 delivers nothing when the array holds null and the array's ad otherwise. Kind 13
        // evaluates the string as JavaScript in the bridge's WebView.
        DeferredTask(12, arrayOf<zzdnl?>(null), loader).run()
        assertNull(loader.result.future)
        DeferredTask(12, arrayOf(ad), loader).run()
        val view = WebView(context)
        DeferredTask(13, "go()", JsBridge(JsBridge.Host(view))).run()
        assertEquals(listOf(ad, "go()"), listOf(loader.result.future.get(), shadowOf(view).lastEvaluatedJavascript))
    }

    @Test
    fun kinds14And15AnswerBillingWithTheTimeoutResult() {
        val replies = mutableListOf<Any?>()
        val connection = BillingConnection(context, "7", 0L)
        // Kind 14 replies to the channel with a purchase result of code -3 and no purchases. The
        // constructor without a kind, given the same connection, passes the billing callback the
        // same -3.
        DeferredTask(14, ChannelDispatcher(PurchaseCollector { replies += it }, 0), connection).run()
        var message: BillingMessages.BillingResultMessage? = null
        DeferredTask(connection, MultiCallback(ResultSink { message = it }, 0), CallbackScope()).run()
        val response = (replies.single() as List<*>).single() as PurchaseResponse.Result
        assertEquals(listOf(-3L, -3L), listOf(response.code!!.responseCode, message!!.responseCode))
        assertTrue(response.purchases.isEmpty())
    }

    /**
     * Stands in for the activity thread reached by reflection. Its check fails for the token fail,
     * and otherwise it records its arguments.
     */
    class ActivityThread {
        var stopped: List<Any?>? = null
        fun stop(token: Any?, save: Boolean, reason: String) { check(token != "fail"); stopped = listOf(token, save, reason) }
    }

    @Test
    fun kind16StopsTheActivityAndOnlyLogsOtherFailures() {
        val saved = RecreateHelper.stopActivityWithReason
        val thread = ActivityThread()
        // The method is swapped in and restored in finally so other tests keep the original. Kind
        // 16 calls stop with save false and reason AppCompat recreation. The failing call is only
        // logged under ActivityRecreator.
        RecreateHelper.stopActivityWithReason = ActivityThread::class.java.getMethod("stop", Any::class.java, Boolean::class.java, String::class.java)
        try {
            DeferredTask(16, "token", thread).run()
            DeferredTask(16, "fail", thread).run()
        } finally { RecreateHelper.stopActivityWithReason = saved }
        assertEquals(listOf("token", false, "AppCompat recreation"), thread.stopped)
        assertEquals(listOf("Exception while invoking performStopActivity"), logs("ActivityRecreator"))
    }

    @Test
    fun otherKindsTellTheSessionCallbackItWasUnminimized() {
        var extras: Bundle? = null
        val extra = Bundle()
        // Kind 17, with no case of its own, tells the session callback it was unminimized and
        // passes on the very same bundle.
        DeferredTask(17, SessionCallbacks(object : CustomTabsCallback() { override fun onUnminimized(e: Bundle) { extras = e } }), extra).run()
        assertSame(extra, extras)
    }
}
