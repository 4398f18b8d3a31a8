package camera

import android.graphics.Rect
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import app.adapter.CallbackToFutureAdapter.CallbackRef
import app.dispatch4.FocusResult
import app.dispatch4.MeteringPointList
import concurrent.CallbackToFuture
import concurrent.CallbackToFutureAdapter
import future.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * The camera's focus and metering, changed on [executor]: its auto-exposure mode and precapture trigger, and the
 * focus and metering action in progress, with its regions, its listener, completer and timers.
 */
class FocusControl(val executor: Executor, @JvmField val previewAspectRatio: Rational? = null) {
    var aeModeOn = false
    var aePrecaptureTriggered = false
    var isActive = false
    lateinit var cameraControl: CameraControl
    /**
     * Created on first use; Kotlin's lazy is synchronized by default.
     */
    val scheduler: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    @JvmField var focusListener: capture.CameraControl.ResultListener? = null
    var cancelListener: capture.CameraControl.ResultListener? = null
    @JvmField var focusCompleter: CallbackRef<FocusResult>? = null
    var cancelCompleter: CallbackRef<*>? = null
    var autoCancelFuture: ScheduledFuture<*>? = null
    @JvmField var timeoutFuture: ScheduledFuture<*>? = null
    @JvmField var afRectangles = arrayOf<MeteringRectangle>()
    @JvmField var aeRectangles = arrayOf<MeteringRectangle>()
    @JvmField var awbRectangles = arrayOf<MeteringRectangle>()
    @JvmField var focusInProgress = false
    @JvmField var focusCompleted = false
    @JvmField var focusSucceeded = false
    var afTriggered = false
    @JvmField var retryCount = 0
    @JvmField var focusSequence = 0L

    fun updateAeMode(on: Boolean): ListenableFuture<Any?> {
        aeModeOn = on
        // The result is set to null before it is returned.
        return CallbackToFutureAdapter.Completer<Any?>().apply { set(null) }
    }

    fun triggerAePrecapture(completer: CallbackToFutureAdapter.Completer<Any?>) {
        aePrecaptureTriggered = true
        completer.set(null)
    }

    /** Cancels the focus and metering run, and with it a triggered precapture. */
    fun cancelFocusAndMetering(completer: CallbackToFuture.CompleterRef) {
        // Clears a triggered precapture before completing, so waiters see it cleared.
        aePrecaptureTriggered = false
        completer.set(null)
    }

    /** Starts auto focus, with auto exposure on if asked. */
    fun triggerFocus(overrideAeMode: Boolean) {
        afTriggered = true
        // Auto exposure is only ever turned on here, never off.
        if (overrideAeMode) aeModeOn = true
    }

    /** Ends the focus request, if any, with whether focus was reached; its timeout is then dropped. */
    fun completeFocus() {
        // When no request is waiting, only the timeout is cancelled.
        focusCompleter?.set(FocusResult(focusSucceeded))
        // Cleared, so a second call cannot set the same request again.
        focusCompleter = null
        // true interrupts the timeout task if it is already running.
        timeoutFuture?.cancel(true)
    }

    /**
     * The valid points as regions of [crop], at most [maxRegions]; the preview, of [previewRatio], shows the middle of
     * the crop region. [mode] is the routine (1 focus, 2 exposure, 4 white balance) they are for.
     */
    fun toMeteringRectangles(points: List<*>, maxRegions: Int, previewRatio: Rational, crop: Rect, mode: Int): List<MeteringRectangle> {
        // Example: a 4000x3000 crop has a ratio of 1.33.
        val cropRatio = crop.width().toFloat() / crop.height()
        val ratio = previewRatio.toFloat()
        // Points outside 0..1 on either axis are dropped, not clamped.
        return points.map { it as MeteringPointList.Point }.filter { it.x in 0f..1f && it.y in 0f..1f }.map {
            // A preview narrower than the crop squeezes x toward the middle; a ratio of 1 in a
            // 1.33 crop maps x 0 to 0.125.
            val x = if (ratio < cropRatio) 0.5f + (it.x - 0.5f) * ratio / cropRatio else it.x
            // A preview wider than the crop squeezes y the same way, by crop ratio over preview
            // ratio.
            val y = if (ratio > cropRatio) 0.5f + (it.y - 0.5f) * cropRatio / ratio else it.y
            // size is a fraction of the crop: size 0.1 on a 4000-wide crop gives a half-width of
            // 200.
            val halfWidth = (crop.width() * it.size / 2).toInt()
            val halfHeight = (crop.height() * it.size / 2).toInt()
            val centerX = crop.left + (crop.width() * x).toInt()
            val centerY = crop.top + (crop.height() * y).toInt()
            // Centred on the point, so the region may reach past the crop's edges.
            val region = Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
            // intersect clips the region to the crop; a region wholly outside becomes empty, is
            // dropped, and so does not count toward maxRegions.
            if (region.intersect(crop)) region else Rect()
        }.filter { !it.isEmpty }.take(maxRegions).map { MeteringRectangle(it, MeteringRectangle.METERING_WEIGHT_MAX) }
    }
}
