/*
 * Robolectric tests for CallbackAdapter acting as a channel handler, a component factory and a
 * Task continuation. The target and the int passed with it pick which of these it is. Each channel
 * call appends its reply list to replies, and the final checks read that list in call order.
 */
package app.callback

import android.content.Context
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.webkit.*
import app.dispatch3.*
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageRegistrar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import webview.SslErrorType.*
import java.io.IOException
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterAndroidTest {
    @Test
    fun onMethodCallKindsCallTheirObjectAndReply() {
        val replies = ArrayList<Any?>()
        // Each call builds a fresh adapter around its own BrowserHost and the given type, and
        // wraps the arguments in a list.
        fun call(type: Int, vararg args: Any?) = CallbackAdapter(browser.BrowserHost(getApplication()), type).onMethodCall(listOf(*args)) { replies.add(it) }
        var done = ""
        val certificate = SslCertificate("", "CN=b", null, java.util.Date(9))
        val error = SslError(SslError.SSL_EXPIRED, certificate)
        val client = webview.WebChromeClientProxyApi.WebChromeClientImpl()
        call(1)
        // Type 7 proceeds the handler with the user and password, so done gains "up".
        call(7, object : HttpAuthHandler() { override fun proceed(user: String, password: String) { done += user + password } }, "u", "p")
        // Type 8 denies the request, which appends "denied".
        call(8, object : PermissionRequest() {
            override fun getOrigin() = null
            override fun getResources() = null
            override fun grant(resources: Array<String>?) {}
            override fun deny() { done += "denied" }
        })
        // Type 9 replies the certificate's valid-not-after time in millis, 9. Type 10 then replies
        // the issuer's name, "CN=b".
        call(9, certificate)
        call(10, certificate.issuedBy)
        // The error's primary code is SSL_EXPIRED, so EXPIRED answers true, DATE_INVALID false,
        // and UNKNOWN a three-element reply instead of a single value.
        listOf(EXPIRED, DATE_INVALID, UNKNOWN).forEach { call(11, error, it) }
        // Type 0 sets the client's console flag, which is seen when onConsoleMessage(null) returns
        // true.
        call(0, client, true)
        assertEquals("close action", shadowOf(getApplication()).broadcastIntents.single().action)
        // The three-element UNKNOWN reply at index 7 is removed so that every remaining reply is a
        // single value.
        assertTrue(done == "updenied" && client.onConsoleMessage(null) && (replies.removeAt(7) as List<*>).size == 3)
        assertEquals(listOf(null, null, null, 9L, "CN=b", true, false, null), replies.map { (it as List<*>).single() })
    }

    @Test
    fun createComponentBuildsStorageOrTheHeartbeatController() {
        val app = firebasecore.FirebaseAppHandle("components", "1:2:android:3")
        val container = object : ComponentContainer {
            // The container hands out the application for Context and the app handle for every
            // other type.
            override fun <T> get(type: Class<T>): T = type.cast(if (type == Context::class.java) getApplication() else app)
            override fun setOf(key: QualifiedKey) = kotlin.collections.setOf(key)
            override fun getProvider(type: Class<*>) = inject.Provider { type }
            override fun getQualified(key: QualifiedKey) = Executor {}
        }
        val controller = CallbackAdapter(QualifiedKey.of(Executor::class.java), 0).createComponent(container) as controllers.BackgroundController
        // Type 0 with an Executor key builds a BackgroundController, whose storageKey is fixed for
        // this app name and app id.
        assertEquals("Y29tcG9uZW50cw+MToyOmFuZHJvaWQ6Mw", controller.storageKey)
        // Type 2 builds the storage component around the container's app handle.
        assertSame(app, (CallbackAdapter(StorageRegistrar(), 2).createComponent(container) as StorageRegistrar.Component).app)
    }

    @Test
    fun thenReadsTheTokenOrTheError() {
        fun then(vararg pairs: Pair<String, String>?) = try {
            // Zero pairs give a null result, and one pair gives a one-key Bundle; a thrown
            // IOException becomes its message.
            CallbackAdapter(null, 0).then(Tasks.forResult(pairs.singleOrNull()?.let { Bundle().apply { putString(it.first, it.second) } }))
        } catch (e: IOException) { e.message }
        // registration_id and unregistered return their values, and error "RST" becomes
        // INSTANCE_ID_RESET while any other error passes through. An unknown key or a null bundle
        // gives SERVICE_NOT_AVAILABLE.
        assertEquals(listOf("t", "u", "INSTANCE_ID_RESET", "X", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE"), listOf(then("registration_id" to "t"),
            then("unregistered" to "u"), then("error" to "RST"), then("error" to "X"), then("a" to "b"), then()))
    }
}
