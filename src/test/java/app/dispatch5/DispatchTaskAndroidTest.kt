/*
 * Runs DispatchTask for several kinds under Robolectric and checks each through Android shadows:
 * removing a network callback, compressing an image, deleting a messaging token, and a delayed
 * post to the main looper. Each task is built from a kind, a target and an argument and run
 * directly. One test drives CameraDeviceCallbacks.Forwarder instead.
 */
package app.dispatch5

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import camerastate.CameraDeviceCallbacks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import compressrequest.EncodeRequest
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class DispatchTaskAndroidTest {
    @Test
    fun k2UnregistersTheNetworkCallback() {
        val connectivity = getApplication().getSystemService(ConnectivityManager::class.java)!!
        val monitor = remote.NetworkMonitor(connectivity)
        // Kind 2 unregisters the monitor's callback, and afterwards the shadow ConnectivityManager
        // holds no callbacks.
        DispatchTask(2, monitor, monitor.callback).run()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    @Test
    fun k7CompressesKnownFormatsOnly() {
        var reply: Any? = 0
        // The call list holds an 8-byte array followed by fixed settings; only the entry at index
        // 6, the format, differs between the two calls.
        fun compress(format: Int) = DispatchTask(7, EncodeRequest(EncodeRequest.Call(
            listOf(ByteArray(8), 50, 50, 90, 0, true, format, false, 1))) { reply = it }, getApplication()).run()
        compress(0)
        assertTrue((reply as ByteArray).isNotEmpty())
        // Format 2 produces a null reply, while format 0 produced a non-empty byte array.
        compress(2)
        assertNull(reply)
    }

    @Test
    fun k8DeletesTheTokenAndItsStoredEntry() {
        val firebaseApp = firebasecore.FirebaseAppHandle("dt8", "1:42:android:x")
        val messaging = FirebaseMessaging(firebaseApp, FirebaseMessaging.TokenStore().apply { token = "t" }).apply { c = getApplication() }
        val stored = FirebaseMessaging.e(getApplication()).a
        // The key is built from the messaging object and sender 42 from the app id, and the token
        // is stored under it so that kind 8 can be seen removing it.
        val key = com.google.firebase.messaging.a_2.a(messaging.f(), "42")
        stored.edit().putString(key, "t").commit()
        val done = TaskCompletionSource<Any?>()
        // Kind 8 clears the in-memory token, removes the stored entry and completes the task
        // successfully.
        DispatchTask(8, messaging, done).run()
        firebaseApp.delete()
        assertTrue(done.task.isSuccessful && messaging.b.token == null && !stored.contains(key))
    }

    @Test
    fun k10ForwardsTheOpenedCamera() {
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val opened = ArrayList<CameraDevice>()
        val callback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) { opened += camera }
            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {}
        }
        // Opening through the manager calls onOpened once; forwarding the same device through
        // Forwarder calls it a second time with the identical object.
        manager.openCamera("0", Runnable::run, callback)
        CameraDeviceCallbacks.Forwarder(Runnable::run, callback).onOpened(opened[0])
        assertTrue(opened.size == 2 && opened[1] === opened[0])
    }

    @Test
    fun elsePostsTheProfileWriteFiveToSixSecondsOn() {
        // Kind 11 with a null target posts work to the main looper; the time from now to the next
        // scheduled task must be between 5000 and 5999 ms.
        DispatchTask(11, null, getApplication()).run()
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertTrue(delay in 5000..5999)
    }
}
