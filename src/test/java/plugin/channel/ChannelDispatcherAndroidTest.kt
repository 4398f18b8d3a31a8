/*
 * Robolectric tests that hand messages straight to ChannelDispatcher.onChannelMessage and check
 * the reply: the image picker's pick flow, the cache directory, the web view instance registry,
 * web view helpers for client certificates, cookies, HTTP auth, SSL and scroll bars, and then
 * token and document lookup callbacks. Success replies are lists, and an error reply's first
 * element names the error.
 */
package plugin.channel

import android.app.Activity
import android.net.http.SslCertificate
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import com.google.android.gms.tasks.Tasks
import imagepicker.ImagePickerDelegate
import imagepicker.ImagePickerMessages
import imagepicker.ImagePickerPlugin
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class ChannelDispatcherAndroidTest {
    /**
     * Returns null both when the reply was null and when no reply was sent, which the pick test
     * relies on.
     */
    private fun reply(kind: Int, target: Any?, message: Any?): Any? {
        var sent: Any? = null
        ChannelDispatcher(target, kind).onChannelMessage(message) { sent = it }
        return sent
    }

    @Test
    fun k8ErrsWithoutActivityRefusesASecondPickAndStartsThePicker() {
        val plugin = ImagePickerPlugin()
        val options = ImagePickerMessages.OptionsArgs().apply { isUseImagePicker = true; allowMultiple = true; limit = 3 }
        val args = arrayListOf(ImagePickerMessages.SourceArgs(), options)
        // Without an activity the reply is an error list of code, message and null details.
        assertEquals(listOf("no_activity", "image_picker plugin requires a foreground activity.", null), reply(8, plugin, args))
        val activity = Robolectric.buildActivity(activity.ComponentActivity::class.java).get()
        plugin.activityState = ImagePickerPlugin.ActivityState(activity, ImagePickerDelegate(activity))
        // A started pick sends no reply yet; it starts the picker for a result, with the limit of
        // 3 passed as EXTRA_PICK_IMAGES_MAX.
        assertNull(reply(8, plugin, args))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertTrue(started.requestCode == 2347 && started.intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0) == 3)
        // A second pick while one is pending is refused with already_active.
        assertEquals("already_active", (reply(8, plugin, args) as List<*>)[0])
    }

    @Test
    fun k14k19ElseAnswerTheCacheDirAndRegisterThenDropAnInstance() {
        assertEquals(listOf(getApplication().cacheDir.path), reply(14, paths.CacheDirProvider(getApplication()), null))
        val host = webview.WebViewHost(webview.WebViewHost.Api(Messenger()), Handler(Looper.getMainLooper()), 1000)
        val api = webview.WebViewInstanceManager(host)
        // Kind 0 registers an Entry under id 7, and kind 19 removes it and marks it destroyed;
        // each replies with a list holding null.
        assertEquals(listOf(null), reply(0, api, listOf(7L)))
        val entry = host.cache.get(7) as webview.WebViewInstanceManager.Entry
        assertEquals(listOf(null), reply(19, host.cache, listOf(7L)))
        assertTrue(entry.api === api && entry.destroyed && host.cache.instances.isEmpty())
    }

    @Test
    fun k20ToK26AnswerThroughTheReply() {
        val key = KeyPairGenerator.getInstance("EC").genKeyPair().private
        var proceeded: Any? = null
        val request = object : ClientCertRequest() {
            override fun getKeyTypes() = null
            override fun getPrincipals() = null
            override fun getHost() = ""
            override fun getPort() = 0
            override fun proceed(k: PrivateKey?, chain: Array<X509Certificate>?) { proceeded = k }
            override fun ignore() {}
            override fun cancel() {}
        }
        val ssl = object : SslErrorHandler() {
            override fun proceed() { throw IllegalStateException() }
        }
        val view = View(getApplication()).apply { isVerticalScrollBarEnabled = false }
        val certificate = SslCertificate("CN=to", "CN=by", Date(), Date())
        // Kind 20 proceeds with the given key, 21 answers true for the cookie manager, 23 answers
        // false for the auth handler, and 26 sets the scroll bar flag.
        val replies = listOf(reply(20, null, listOf(request, key, listOf<X509Certificate>())), reply(21, null, listOf(CookieManager.getInstance())),
            reply(23, null, listOf(HttpAuthHandler())), reply(26, null, listOf(view, true)))
        assertEquals(listOf(listOf(null), listOf(true), listOf(false), listOf(null)), replies)
        assertTrue(proceeded === key && view.isVerticalScrollBarEnabled)
        // SslCertificate's second argument is the issuer, so kind 24 answers the issued-by name.
        assertEquals("by", ((reply(24, null, listOf(certificate)) as List<*>)[0] as SslCertificate.DName).cName)
        // An exception thrown by the handler becomes an error reply named by its simple class
        // name.
        assertEquals("IllegalStateException", (reply(25, null, listOf(ssl)) as List<*>)[0])
        assertTrue((reply(22, null, listOf(webview.FlutterAssetManager(getApplication().assets), "none")) as List<*>)[0] is List<*>)
    }

    @Test
    fun onTokenResultCompletesTheWaitingCompleterEvenAfterAnError() {
        val provider = auth.TokenProvider()
        ChannelDispatcher(provider, 0).onTokenResult(appcheck.TokenResult("dropped", null))
        provider.tokenCompleter = CompletableFuture()
        // With a completer waiting, the token is delivered even though an exception comes with it;
        // with none, the result is dropped without failing.
        ChannelDispatcher(provider, 0).onTokenResult(appcheck.TokenResult("placeholder", Exception("no token")))
        assertEquals("placeholder", provider.tokenCompleter!!.get())
    }

    @Test
    fun thenRejectsAnythingButOneFoundOrMissingDocument() {
        val lookup = ChannelDispatcher(transaction.DocumentLookup(com.google.firebase.firestore.FirebaseFirestore()), 0)
        val unknown = model.DocumentMatch(model.DocumentKey("a/b"), model.DocumentMatch.Type.UNKNOWN)
        // An empty result and a single UNKNOWN match both fail with NullPointerException.
        assertThrows(NullPointerException::class.java) { lookup.then(Tasks.forResult<Any?>(listOf<Any>())) }
        assertThrows(NullPointerException::class.java) { lookup.then(Tasks.forResult<Any?>(listOf(unknown))) }
    }
}
