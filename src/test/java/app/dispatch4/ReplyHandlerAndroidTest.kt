/*
 * Runs ReplyHandler through CallbackToFuture under Robolectric, so the cameras and the main looper
 * come from shadows. With kind 0 and a CameraInitializer it lists the camera ids, and the
 * initializer's second argument decides whether a missing camera fails at once or the future waits
 * until the looper is advanced. With kind 2 it waits on a screen flash callback, and that future
 * completes only through the main looper.
 */
package app.dispatch4

import android.hardware.camera2.CameraManager
import concurrent.CallbackToFuture
import flash.ScreenFlash
import java.util.concurrent.TimeUnit.SECONDS
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ReplyHandlerAndroidTest {
    private val context = getApplication()

    // Registers camera 0 with the shadow CameraManager; until this is called the manager has no
    // cameras.
    private fun addCamera() = shadowOf(context.getSystemService(CameraManager::class.java))
        .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())

    @Test
    fun k0Initialises() {
        // With no camera and a second argument of 0, the future fails at once.
        assertTrue(CallbackToFuture.of(ReplyHandler(0, CameraInitializer(Runnable::run, 0), context)).isCompletedExceptionally)
        addCamera()
        val initializer = CameraInitializer(Runnable::run, 0)
        assertTrue(CallbackToFuture.of(ReplyHandler(0, initializer, context)).isDone && initializer.cameraIds == listOf("0"))
    }

    @Test
    fun retryRunnableRequeues() {
        val future = CallbackToFuture.of(ReplyHandler(0, CameraInitializer(Runnable::run, 10_000), context))
        assertFalse(future.isDone)
        addCamera()
        // Advancing the main looper by one second lets the pending attempt run again, and this
        // time it finds the camera added just before.
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertTrue(future.isDone && !future.isCompletedExceptionally)
        val queued = ArrayList<Runnable>()
        // RetryRunnable with 2 and 5 hands the queue a new InitTask whose attempt is raised to 3
        // and whose begin stays 5.
        RetryRunnable(2, 5, CameraInitializer(Runnable::run, 0), context, future, queued::add).run()
        assertTrue((queued[0] as InitTask).let { it.attempt == 3 && it.begin == 5L })
    }

    @Test
    fun defaultLightsScreenFlash() {
        // The callback runs the lit Runnable at once, yet the future completes only after the main
        // looper is idled.
        val future = CallbackToFuture.of(ReplyHandler(2, ScreenFlash.Callback { _, lit -> lit.run() }, AtomicReference<Runnable>()))
        assertFalse(future.isDone)
        ShadowLooper.idleMainLooper()
        assertTrue(future.isDone)
    }
}
