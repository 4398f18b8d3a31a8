package camera

import android.hardware.camera2.CameraCharacteristics
import core.ZoomControl
import java.util.concurrent.Executor

/**
 * A camera's controls, with its focus and metering and its zoom control, its characteristics, and the count of
 * its session updates.
 */
class CameraControl(executor: Executor) : capture.CameraControl(executor) {
    /**
     * Sets the focus control's lateinit back-reference at once, because reading it before then
     * throws.
     */
    val focusMeteringControl = FocusControl(executor).also { it.cameraControl = this }
    val zoomControl = ZoomControl(executor, this)
    val characteristics = Characteristics()
    private var sessionUpdateId = 0L

    fun addCaptureResultListener(listener: capture.CameraControl.ResultListener) = addResultListener(listener)

    fun removeCaptureResultListener(listener: capture.CameraControl.ResultListener?) = removeResultListener(listener)

    /** Has the session take the current settings; answers the update's id. */
    fun updateSessionConfig() = ++sessionUpdateId

    /** The preferred auto focus mode if the camera has it, else auto if it has that, else off. */
    fun getSupportedAfMode(preferred: Int): Int {
        // A camera that reports no modes counts as having none, which gives off.
        val modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: IntArray(0)
        // Example: if the preferred 4 is not listed but auto is, the answer is auto; with neither,
        // it is 0, off.
        return if (preferred in modes) preferred else if (CameraCharacteristics.CONTROL_AF_MODE_AUTO in modes) CameraCharacteristics.CONTROL_AF_MODE_AUTO else 0
    }

    /** What the camera reports of itself, by key. */
    class Characteristics {
        val values = HashMap<CameraCharacteristics.Key<*>, Any>()

        /**
         * Unchecked: a value must be stored under a key of its own type.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: CameraCharacteristics.Key<T>) = values[key] as T?
    }
}
