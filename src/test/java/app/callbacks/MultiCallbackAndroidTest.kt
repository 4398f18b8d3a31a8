/*
 * Robolectric tests for MultiCallback, whose target and kind route each call to an analytics
 * collector, camera control, image picker, local auth plugin or webview proxy. onMessage replies
 * are collected in replies in call order. The picker test relies on the plugin's activity state
 * being replaced by each attach before the next pick.
 */
package app.callbacks

import analytics.*
import android.Manifest
import android.app.KeyguardManager
import android.net.http.SslCertificate
import android.util.SparseBooleanArray
import android.view.View
import android.webkit.*
import androidx.fragment.app.FragmentActivity
import imagepicker.*
import imagepicker.PickerMessages.*
import imagepicker.PickerMessages.SourceType.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import plugin.channel.ChannelDispatcher
import webview.*

@RunWith(RobolectricTestRunner::class)
class MultiCallbackAndroidTest {
    private val replies = ArrayList<Any?>()

    // Builds one MultiCallback per message and passes the arguments as a mutable list.
    private fun message(delegate: Any, kind: Int, vararg args: Any?) = MultiCallback(delegate, kind).onMessage(arrayListOf(*args)) { replies.add(it) }

    @Test
    fun onIterationFinishedNeedsAnEventTimeForEachFlag() {
        val collector = DefaultAnalyticsCollector().apply { eventTimes.put(4, AnalyticsListener.EventTime(1)) }
        val listener = object : Player.Listener, AnalyticsListener { override fun onVideoSizeChanged(videoSize: video.VideoSize) {} }
        val flags = SparseBooleanArray().apply { put(4, true) }
        // Flag 4 has a stored EventTime, so this call passes.
        MultiCallback(collector, object : Player {}).onIterationFinished(listener, util.FlagSet(flags))
        flags.put(5, true)
        // Adding flag 5, which has no EventTime, makes the iteration throw NullPointerException.
        assertThrows(NullPointerException::class.java) { MultiCallback(collector, 1).onIterationFinished(listener, util.FlagSet(flags)) }
    }

    @Test
    fun attachCompleterK26WaitsOnTheControlExecutorForTheSessionUpdate() {
        val control = camera.CameraControl(app.executors.Executors.direct())
        // Kind 26 returns the completer tag "updateSessionConfigAsync" and adds one listener to
        // the control.
        assertEquals("updateSessionConfigAsync", MultiCallback(control, 26).attachCompleter(concurrent.CallbackToFutureAdapter.Completer()))
        assertEquals(1, control.listeners.size)
    }

    @Test
    fun onMessageK2StartsThePickThatTheSourceAsksForAndHearsItsPath() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val plugin = ImagePickerPlugin()
        // Sends kind 2 with the source, a null second argument and options that use the photo
        // picker.
        fun pick(type: SourceType, multiple: Boolean = false, camera: SourceCamera? = null) = message(plugin, 2,
            SourceSpecification().also { it.type = type; it.camera = camera }, null, GeneralOptions().also { it.allowMultiple = multiple; it.usePhotoPicker = true })
        // Each attach puts a new delegate into the plugin's activity state, replacing the previous
        // one.
        fun attach() = ImagePickerDelegate(activity).also { plugin.activityState = ImagePickerPlugin.ActivityState(activity, it) }
        // Before any attach, the reply is "no_activity".
        pick(GALLERY)
        val gallery = attach()
        pick(GALLERY)
        // The first pick after attach starts; this second one, while that pick is pending, replies
        // "already_active".
        pick(GALLERY)
        assertEquals(listOf("no_activity", "already_active"), replies.map { (it as List<*>)[0] })
        // The path is forwarded twice but only one reply holding "/p.jpg" arrives, so just the
        // first result reaches the pending pick.
        repeat(2) { ChannelDispatcher(gallery, 0).forwardMessage("/p.jpg") }
        assertEquals(listOf(listOf(listOf("/p.jpg"))), replies.drop(2))
        attach()
        pick(CAMERA, true)
        val delegate = attach()
        pick(CAMERA, camera = SourceCamera.FRONT)
        // The gallery, multi-select camera and front-camera picks start activities with request
        // codes 2343, 2346 and 2342.
        assertEquals(listOf(2343, 2346, 2342), List(3) { shadowOf(activity).nextStartedActivityForResult.requestCode })
        // Once CAMERA is a requested permission, a camera pick asks for it with code 2345 instead
        // of starting an activity.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).requestedPermissions = arrayOf(Manifest.permission.CAMERA)
        attach()
        pick(CAMERA)
        // The delegate from the earlier front-camera pick still holds FRONT after the later
        // attach.
        assertTrue(delegate.cameraDevice == ImagePickerDelegate.CameraDevice.FRONT && shadowOf(activity).lastRequestedPermission.requestCode == 2345)
    }

    @Test
    fun onMessageK5AsksTheLockScreenThenTheBiometrics() {
        val keyguard = getApplication().getSystemService(KeyguardManager::class.java)
        // The device is not secure at first, so the reply is false.
        message(localauth.LocalAuthPlugin(keyguard, app.biometric.BiometricAvailability(keyguard)), 5)
        shadowOf(keyguard).setIsDeviceSecure(true)
        // After setIsDeviceSecure(true), the reply is true even with no biometric checker.
        message(localauth.LocalAuthPlugin(keyguard, null), 5)
        assertEquals(listOf(listOf(false), listOf(true)), replies)
    }

    @Test
    fun onMessageWebviewKindsCallTheirObjectAndReply() {
        var done = ""
        val request = object : ClientCertRequest() {
            override fun getKeyTypes() = null
            override fun getPrincipals() = null
            override fun getHost() = ""
            override fun getPort() = 0
            override fun proceed(key: java.security.PrivateKey?, chain: Array<java.security.cert.X509Certificate>?) {}
            override fun ignore() {}
            override fun cancel() { done += "cancel" }
        }
        val registrar = ProxyRegistrar(messaging.Messenger(), null)
        val certificate = SslCertificate("O=Org", "", java.util.Date(5), null)
        val view = View(getApplication())
        val client = WebChromeClientProxyApi.WebChromeClientImpl()
        // Kind 12 cancels the request, the only override here that records anything.
        message(ClientCertRequestProxyApi(), 12, request)
        // Kind 13 registers the CookieManager instance under id 1, and kind 0 below registers a
        // WebStorage under id 2.
        message(CookieManagerProxyApi(registrar), 13, 1L)
        // Kind 14 invokes the callback with "o", true and false, so done gains "otruefalse".
        message(GeolocationPermissionsCallbackProxyApi(), 14, GeolocationPermissions.Callback { o, a, r -> done += "$o$a$r" }, "o", true, false)
        // Kind 15 replies the valid-not-before time, 5, and kind 16 replies the organization "Org"
        // from "O=Org".
        message(SslCertificateProxyApi(), 15, certificate)
        message(SslCertificateDNameProxyApi(), 16, certificate.issuedTo)
        // Kind 17 scrolls the view to 3, 4, so scrollY becomes 4.
        message(ViewProxyApi(), 17, view, 3L, 4L)
        // Kind 18 sets the file-chooser flag, seen when onShowFileChooser returns true.
        message(WebChromeClientProxyApi(), 18, client, true)
        message(WebStorageProxyApi(registrar), 0, 2L)
        assertTrue(done == "cancelotruefalse" && view.scrollY == 4 && client.onShowFileChooser(null, null, null))
        assertTrue(registrar.instanceManager.getInstance(1) === CookieManager.getInstance() && registrar.instanceManager.getInstance(2) is WebStorage)
        assertEquals(listOf(null, null, null, 5L, "Org", null, null, null), replies.map { (it as List<*>).single() })
    }
}
