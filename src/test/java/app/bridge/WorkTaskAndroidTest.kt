/*
 * Robolectric test for WorkTask kinds 3 and 8, using a real FrameLayout, WebView and message
 * handler.
 */
package app.bridge

import android.webkit.*
import android.widget.FrameLayout
import androidx.fragment.app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import webview.*

@RunWith(RobolectricTestRunner::class)
class WorkTaskAndroidTest {
    @Test
    fun k3EndsTheEffectAndK8SendsTheRequestToDart() {
        val operation = G_2.b_2()
        // Kind 3, run with the wrapped operation and no second argument, leaves the operation's
        // effects list empty.
        WorkTask(FrameLayout(getApplication()), null, d_2.a_2(operation), 3).run()
        val messenger = messaging.Messenger()
        var message: Any? = null
        messenger.setHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading") { message = it; listOf(null) }
        val client = WebViewClientProxy.Client(WebViewClientProxy.Client.Api(WebViewRegistrar(messenger, null)))
        val view = WebView(getApplication())
        // A proxy whose every method returns null is enough, because the test checks only the
        // request's identity.
        val request = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        WorkTask(client, view, request, 8).run()
        // Kind 8 sends the client, view and request in that order, and each is checked by
        // identity.
        assertTrue(operation.effects.isEmpty() && (message as List<*>).zip(listOf(client, view, request)).all { it.first === it.second })
    }
}
