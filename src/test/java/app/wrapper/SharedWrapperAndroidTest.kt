/*
 * Robolectric tests for SharedWrapper built around Android-facing targets: overlay events, signal
 * web view failures, measurement log levels, the package name, a billing dialog's result and
 * pointer icons. The AdsConfig.instance flags are one shared map, so each test sets the flags it
 * needs and the map is emptied after every test.
 */
package app.wrapper

import android.content.*
import android.os.*
import android.util.*
import app.ads.config.*
import app.ads.overlay.*
import app.ads.signal.*
import app.analytics.*
import app.cursor.*
import app.provider.*
import app.result.*
import app.view.*
import com.android.billingclient.api.*
import com.google.android.gms.internal.ads.zzbcl
import com.google.android.gms.internal.ads.zzdsb
import com.google.android.gms.internal.ads.zzfta
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class SharedWrapperAndroidTest {
    // Kept as a field so that the @After hook empties the same shared map the wrappers read.
    private val flags = AdsConfig.instance.flags.values

    @After
    fun clearFlags() = flags.clear()

    @Test
    fun overlayEventsBecomeCallbacksAndTheTokenIsTakenUnlessFlagged() {
        val overlay = OverlayController()
        val wrapper = SharedWrapper(overlay, 0)
        wrapper.zza(zzfta(8152, "token"))
        // An event with an empty token yields a failure callback carrying its code and leaves the
        // stored token as it was.
        wrapper.zza(zzfta(8161, ""))
        assertEquals("token", overlay.token)
        assertEquals(listOf("onLMDOverlayOpened{}", "onLMDOverlayFailedToOpen{error=8161}"), overlay.sent)
        // With zzlq set, the next event clears the stored token and deactivates the overlay
        // instead of taking the new token.
        flags[zzbcl.zzlq] = true
        overlay.active = true
        wrapper.zza(zzfta(8157, "other"))
        assertNull(overlay.token)
        assertFalse(overlay.active)
    }

    @Test
    fun signalWebViewFailureIsReportedAndRetriedUnderTheLimitOnlyWhileFlagged() {
        val unflagged = SignalGenerator(zzdsb())
        SharedWrapper(unflagged, 0).zza(RuntimeException())
        SharedWrapper(unflagged, 0).zzb(SignalWebView())
        // Without zzjB, neither a failure nor zzb starts a web view load or initializes the
        // generator.
        assertFalse(unflagged.initialized.get() || unflagged.webViewLoads.get() > 0)
        flags[zzbcl.zzjB] = true
        // With zzjC set to 1, two failures still yield only one web view load.
        flags[zzbcl.zzjC] = 1
        val generator = SignalGenerator(zzdsb())
        val wrapper = SharedWrapper(generator, 0)
        wrapper.zza(RuntimeException("boom"))
        wrapper.zza(RuntimeException("boom"))
        wrapper.zzb(SignalWebView())
        val events = generator.eventReporter.events
        assertEquals(1, generator.webViewLoads.get())
        assertEquals(mapOf("action" to "sgf", "sgf_reason" to "boom", "se" to "query_g", "ad_format" to "BANNER",
            "rtype" to "6", "scar" to "true", "sgi_rn" to "0"), events[0])
        // Each event carries a running sgi_rn: 0 for the first report, then 1 and 2.
        assertEquals(listOf("1", "2"), events.drop(1).map { it["sgi_rn"] })
        assertTrue(generator.initialized.get())
    }

    @Test
    fun measurementLogsGoToTheChannelOfTheirLevel() {
        val wrapper = SharedWrapper(AnalyticsComponent(AppContext(LoggerService(), Scheduler())), 0)
        wrapper.zza(1, "one", listOf("a"), false, false)
        wrapper.zza(2, "two", listOf("a", "b"), true, false)
        wrapper.zza(5, "three", listOf(1, 2, 3), false, true)
        wrapper.zza(3, "many", listOf(1, 2, 3, 4), false, false)
        // Levels 1, 2, 5 and 3 go to DEBUG, ERROR, WARN and INFO; the calls with one to three
        // arguments join them after a colon, while the call with four logs only the message.
        assertEquals(listOf(Log.DEBUG to "one: a", Log.ERROR to "two: a, b", Log.WARN to "three: 1, 2, 3", Log.INFO to "many"),
            ShadowLog.getLogsForTag("FA").map { it.type to it.msg })
    }

    @Test
    fun kind4ProvidesThePackageName() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.packageName, SharedWrapper(ContextHolder(context), 4).get())
    }

    @Test
    fun billingDialogOutcomeGoesToTheReceiverAndEndsTheActivity() {
        val codes = ArrayList<Int>()
        val activity = Robolectric.buildActivity(ProxyBillingActivityV2::class.java).get()
        activity.d = object : ResultReceiver(null) {
            override fun onReceiveResult(code: Int, data: Bundle?) { codes.add(code) }
        }
        // -1 is Activity.RESULT_OK; the intent's RESPONSE_CODE is passed on, a missing intent
        // reports 6, and the activity finishes.
        SharedWrapper(activity, 0).onResult(ActivityOutcome(-1, Intent().putExtra("RESPONSE_CODE", 0)))
        SharedWrapper(activity, 0).onResult(ActivityOutcome(-1, null))
        assertEquals(listOf(0, 6), codes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cursorNamesMapToSystemPointerIcons() {
        val view = HostView(RuntimeEnvironment.getApplication())
        val wrapper = SharedWrapper(CursorController(view), 0)
        wrapper.setCursorType("text")
        // 1008 is PointerIcon.TYPE_TEXT; an unknown name falls back to 1000, TYPE_ARROW.
        assertEquals(1008, view.pointerIcon.type)
        wrapper.setCursorType("unknown")
        assertEquals(1000, view.pointerIcon.type)
    }
}
