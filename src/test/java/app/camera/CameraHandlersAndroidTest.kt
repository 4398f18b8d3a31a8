/*
 * Runs CameraActionHandler kind 3 and CameraOperationHandler kind 6 against Robolectric's shadowed
 * camera2 framework. The first test opens and closes a registered camera and fails for an unknown
 * id. The second feeds AE states to the control and checks that the future waits for convergence
 * and then removes its listener.
 */
package app.camera

import android.hardware.camera2.*
import capture.*
import concurrent.CallbackToFuture
import device.CameraOpener
import executors.*
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class CameraHandlersAndroidTest {
    @Test
    fun k3OpensAndCloses() {
        val manager = getApplication().getSystemService(CameraManager::class.java)!!
        // Only camera "0" is registered, so opening "9" below must fail.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // Kind 3 opens and then closes the camera, and the future completes with null within two
        // seconds.
        assertNull(CallbackToFuture.of(CameraActionHandler(CameraInstance("0", CameraOpener(manager), SerialExecutor()), 3)).get(2, SECONDS))
        assertTrue(CallbackToFuture.of(CameraActionHandler(CameraInstance("9", CameraOpener(manager), SerialExecutor()), 3)).isCompletedExceptionally)
    }

    @Test
    fun applyDefaultWaitsFor3A() {
        val control = CameraControl(Runnable::run)
        val future = CameraOperationHandler(CameraTasks.TorchTask(control, TaskExecutor()), 6).apply(null)
        val result = ShadowCaptureResult.newCaptureResult()
        // FLASH_REQUIRED leaves the future pending, and only CONVERGED completes it, so the future
        // is checked before each state is sent.
        for (state in listOf(CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED, CaptureResult.CONTROL_AE_STATE_CONVERGED)) {
            assertFalse(future.isDone)
            Shadow.extract<ShadowCaptureResult>(result).set(CaptureResult.CONTROL_AE_STATE, state)
            control.onCaptureResult(result)
        }
        assertSame(result, future.get())
        // The capture listener is removed once the future completes.
        assertTrue(control.listeners.isEmpty())
    }
}
