/*
 * Checks under Robolectric that DispatchTask kind 0 drops a finished request listener, kind 1 sets
 * custom keys and kind 11 sends a page-commit message. Another kind forwards a media event through
 * the remaining branch.
 */
package app.tasks2

import android.util.Pair
import android.webkit.WebView
import crashlytics.CrashlyticsHolder
import futures.CallbackToFuture
import mediaevents.EventHandler
import mediasource.*
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import webview.*

@RunWith(RobolectricTestRunner::class)
class DispatchTaskAndroidTest {
    @Test
    fun k0DropsDoneRequest() {
        val monitor = RequestMonitor()
        val request = CallbackToFuture.Listener { null }
        monitor.listeners.add(request)
        // Kind 0 removes the given request from the monitor's listeners.
        DispatchTask(monitor, RequestMonitor.RequestListener(), request, 0).run()
        assertTrue(monitor.listeners.isEmpty())
    }

    @Test
    fun k1SetsCustomKeys() {
        val app = getApplication()
        val holder = CrashlyticsHolder(CrashlyticsHolder.Controller(app))
        // " k " is trimmed to "k". A null key is ignored while the app is not debuggable.
        DispatchTask(holder, " k ", "v", 1).run()
        DispatchTask(holder, null, "v", 1).run()
        assertEquals(mapOf("k" to "v"), holder.controller.metadata.attributes.keys)
        // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. Once it is set, a null key throws
        // IllegalArgumentException.
        app.applicationInfo.flags = app.applicationInfo.flags or 2
        assertThrows(IllegalArgumentException::class.java) { DispatchTask(holder, null, "v", 1).run() }
    }

    @Test
    fun k11SendsPageCommit() {
        val m = Messenger()
        var got: Any? = null
        m.setHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible") { got = it; null }
        val client = WebViewClientProxy.Client(WebViewClientProxy.Client.Api(WebViewRegistrar(m, null)))
        val view = WebView(getApplication())
        DispatchTask(client, view, "u", 11).run()
        // The message carries the client, the view and the URL, in that order.
        assertEquals(listOf(client, view, "u"), got)
    }

    @Test
    fun elseForwardsEvent() {
        var got: Any? = null
        val period = TaskListenerHost.Listener(1)
        val data = TaskResult(2)
        // Kind 13 takes the fallback branch, which passes the Pair's 3 and period to the handler
        // along with the data.
        DispatchTask(EventHandler { i, p, d -> got = listOf(i, p, d) }.Host(), Pair(3, period), data, 13).run()
        assertEquals(listOf(3, period, data), got)
    }
}
