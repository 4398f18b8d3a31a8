/*
 * JVM tests for more CallbackAdapter roles. In each one, the wrapped object and the int together
 * decide what the interface method does, and the test checks the result or the side effect on that
 * object.
 */
package app.callback

import app.executors.Executors
import camera.*
import com.google.firebase.storage.*
import concurrent.FutureAdapter
import org.junit.Assert.*
import org.junit.Test
import player.*
import webview.*

class CallbackAdapterTest {
    @Test
    fun mapAndScaleTimestampConvertTheirValue() {
        val entry = format.FormatEntry()
        val seeker = CallbackAdapter(media.StreamMetadata(44100, 100000), 0)
        // map returns the same entry instance it is given.
        assertSame(entry, CallbackAdapter(null, 0).map(entry))
        // Worked numbers: 2000000 × 44100 / 1000000 = 88200. A negative input clamps to 0, and an
        // input past the end clamps to 99999, one below 100000.
        assertEquals(listOf(88200L, 0L, 99999L), listOf(2000000L, -5L, 9000000L).map { seeker.scaleTimestamp(it) })
    }

    @Test
    fun applyWaitsForOneCaptureResultThenRemovesItsListener() {
        val control = CameraControl(Executors.direct())
        // apply registers one result listener on the control and returns a future tied to it.
        val result = CallbackAdapter(CapturePipeline.CaptureTask(control, executors.TaskExecutor()), 0).apply(null)
        (control.listeners.single() as CapturePipeline.ResultListener).future.set("r")
        // Setting the listener's future completes the returned one with "r" and removes the
        // listener.
        assertTrue(result.get() == "r" && control.listeners.isEmpty())
    }

    @Test
    fun cForgetsTheTaskAndReportsItsError() {
        // The task is put in y_2.c.tasks first, so the test can check that it is removed.
        val task = x_2().also { y_2.c.tasks.add(it) }
        val error = Exception()
        var reported: Exception? = null
        CallbackAdapter(task, 0).c(com.google.android.gms.tasks.OnFailureListener { reported = it }, x_2.a_2 { error })
        // The listener must receive the exact exception from the supplier, and the task must leave
        // the shared list.
        assertTrue(reported === error && task !in y_2.c.tasks)
    }

    @Test
    fun handleCompleterKeepsOrCancelsOnTheFocusExecutor() {
        val kept = java.util.concurrent.atomic.AtomicReference<Any?>()
        val focus = FocusControl(Executors.direct()).apply { aePrecaptureTriggered = true }
        val future = FutureAdapter.getFuture(CallbackAdapter(kept, 4))
        // Kind 4 stores the future in the reference, and the future's description carries "Data
        // closed".
        assertTrue(kept.get() === future && "Data closed" in future.toString())
        // Kind 0 on FocusControl completes at once on the direct executor and clears
        // aePrecaptureTriggered.
        assertTrue(FutureAdapter.getFuture(CallbackAdapter(focus, 0)).isDone && !focus.aePrecaptureTriggered)
    }

    @Test
    fun onJsAlertTurnsTheReplyIntoAnOutcome() {
        val got = ArrayList<ResultWrapper>()
        // A three-element list becomes an error with message "m". A one-element list becomes a
        // Unit value, and a non-list becomes a PluginError with code channel-error.
        listOf(listOf("c", "m", null), listOf(null), "x").forEach { CallbackAdapter(AlertReplyHandler { got.add(it) }, 0).onJsAlert(it) }
        assertTrue(got[0].error!!.message == "m" && got[1].value == Unit && (got[2].error as PluginError).code == "channel-error")
    }

    @Test
    fun invokeTellsThePlayerOrAnalyticsListener() {
        val got = ArrayList<Any>()
        val info = PlayerInfo(3)
        val update = PlaybackUpdate(1)
        // Kind 14 passes the PlayerInfo to the player listener, while the EventTime constructor
        // passes the update to the analytics sink.
        CallbackAdapter(info, 14).invoke(PlayerEvents.Listener { got.add(it) })
        CallbackAdapter(analytics.AnalyticsSink.EventTime(0), update).invoke(analytics.AnalyticsSink { got.add(it) })
        assertEquals(listOf(info, update), got)
    }

    @Test
    fun onImageReadyQueuesTheLatestImageAndClosesTheOldest() {
        val control = ZeroShutterLagControl()
        var closed = 0
        // Four images go into a buffer that holds three, so the oldest is closed exactly once.
        repeat(4) { CallbackAdapter(control, 0).onImageReady(imaging.ImageSource { androidx.camera.core.d_2 { closed++ } }) }
        assertTrue(control.imageBuffer.images.size == 3 && closed == 1)
    }
}
