/*
 * Checks under Robolectric that MultiTaskRunnable kinds 5, 7 and 9 pass the target's three
 * arguments on unchanged, to a message channel, to a callback posted on the main looper, and to a
 * capture callback. JUnit makes a new test instance per test, so `got` starts empty each time.
 */
package app.tasks

import android.hardware.camera2.*
import android.os.*
import android.webkit.WebView
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow.newInstanceOf
import java.util.concurrent.CompletableFuture.completedFuture

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableAndroidTest {
    /**
     * Collects whatever each handler receives, in order.
     */
    private val got = ArrayList<Any?>()

    private fun run(target: Any?, a1: Any?, a2: Any?, a3: Any?, kind: Int) = MultiTaskRunnable(target, a1, a2, a3, kind).run()

    @Test
    fun k5AsksDartAboutTheForm() {
        // The handler records the decoded message and replies with null.
        val messenger = Messenger().apply { setHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission") { got.add(it); null } }
        val client = g9.U0_2.b_2(g9.U0_2(g9.y0_2(messenger, null)))
        val (view, message) = WebView(getApplication()) to Message.obtain()
        run(client, view, message, message, 5)
        // A single message arrives, holding the client followed by the three arguments in order.
        assertEquals(listOf(listOf(client, view, message, message)), got)
    }

    @Test
    fun k7PostsTheCallbackOnceLoaded() {
        val loader = u8.d_2(completedFuture(null))
        val callback = Q8.b_2()
        run(loader, getApplication(), Handler(Looper.getMainLooper()), callback, 7)
        // The callback is posted to the main looper, so it runs only once the looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loader.initialized && callback.started)
    }

    @Test
    fun k9ForwardsTheCaptureFailure() {
        val callback = object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureFailed(s: CameraCaptureSession, r: CaptureRequest, f: CaptureFailure) { got.addAll(listOf(s, r, f)) }
        }
        // Robolectric's newInstanceOf creates objects without calling their constructors. This
        // also covers the session implementation class, which is named only by string.
        val args = listOf("android.hardware.camera2.impl.CameraCaptureSessionImpl", CaptureRequest::class.java.name, CaptureFailure::class.java.name).map { newInstanceOf(it) }
        run(z.b_2.b_3(callback), args[0], args[1], args[2], 9)
        // Identity checks show that the exact session, request and failure objects reach
        // onCaptureFailed.
        assertTrue(got.indices.all { got[it] === args[it] } && got.size == 3)
    }
}
