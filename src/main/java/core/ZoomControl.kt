package core

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import app.adapter.CallbackToFutureAdapter.CallbackRef
import camera.CameraControl
import zoom.ZoomState
import java.util.concurrent.Executor

/** The camera's zoom, changed on [executor]: its state, the zoom that crops the sensor, and the state last published. */
class ZoomControl(val executor: Executor, val cameraControl: CameraControl) {
    var isActive = false
    val zoomState = ZoomState(1f)
    val zoomImpl = ZoomImpl()
    /**
     * Null until the first updateLiveData call.
     */
    var published: ZoomState? = null

    fun updateLiveData(state: ZoomState) {
        published = state
    }

    /** Zooms by cropping the sensor's active area around its middle. */
    inner class ZoomImpl {
        /**
         * 1 means no zoom: the crop is the whole active area.
         */
        private var ratio = 1f

        fun submit(ratio: Float, completer: CallbackRef<Void>) {
            this.ratio = ratio
            completer.set(null)
        }

        fun cropRegion(): Rect {
            // Throws if the camera reports no active array size.
            val sensor = cameraControl.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!
            // Example: a 4000x3000 sensor at ratio 2 crops 2000x1500, offset 1000,750 from its
            // corner.
            val width = (sensor.width() / ratio).toInt()
            val height = (sensor.height() / ratio).toInt()
            val left = sensor.left + (sensor.width() - width) / 2
            val top = sensor.top + (sensor.height() - height) / 2
            return Rect(left, top, left + width, top + height)
        }
    }
}
