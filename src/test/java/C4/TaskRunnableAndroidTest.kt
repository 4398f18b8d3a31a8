/*
 * Robolectric tests for TaskRunnable. Each test builds a real or stubbed target, runs TaskRunnable
 * with a kind number and an argument, and checks the effect that kind leads to. The RTSP tests
 * share one d_2 client: its listener appends every description, play result and failure message to
 * got, and everything it writes lands in out. answer plants a pending request under CSeq 9 and
 * feeds the client a response carrying that CSeq. sent drains what the client wrote. Effects that
 * go through the main looper only show once a test idles the looper with Robolectric's shadow.
 */
package C4

import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.G_2
import com.google.android.exoplayer2.source.rtsp.d_2
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.ByteArrayOutputStream
import java.util.concurrent.CompletableFuture
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskRunnableAndroidTest {
    /**
     * Collects whatever any listener in a test hands back, in arrival order, so assertions read it
     * by position.
     */
    private val got = ArrayList<Any?>()
    private val out = ByteArrayOutputStream()
    /**
     * In the RTSP tests only this listener appends to got: a adds description.b, b adds the play
     * result, and c adds the message and drops the error.
     */
    private val client = d_2(object : d_2.Listener {
        override fun a(description: A6.m_2) { got += description.b }
        override fun b(play: l_2) { got += play }
        override fun c(message: String, error: Throwable?) { got += message }
    }, "ua", Uri.parse("rtsp://u:p@h/s"), out)

    /**
     * The fixed CSeq 9 in the response is what ties it to the entry planted under key 9. The first
     * string becomes the status line and the rest become headers and body. An empty string among
     * them separates the headers from the body, and a final empty line closes the message.
     */
    private fun answer(method: Int, vararg lines: String) {
        d_2.w(client)[9] = m_2(method, client.z)
        client.A.receive(listOf("RTSP/1.0 " + lines[0], "CSeq: 9", *lines.copyOfRange(1, lines.size), ""))
    }

    /**
     * Clears the buffer after reading, so each call returns only what was written since the
     * previous call.
     */
    private fun sent() = out.toString().also { out.reset() }

    @Test
    fun k0AnswersARequestWith405() {
        // An inbound OPTIONS request, not a response, gets a 405 that echoes CSeq 7 and adds the
        // user agent. client.y.a is expected to go from 3 to 8, one past the received CSeq.
        client.y.a = 3
        client.A.receive(listOf("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 7", "", ""))
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\n\r\n", sent())
        assertEquals(8, client.y.a)
    }

    @Test
    fun k0HandsOnTheDescriptionThePlayAndTheFailures() {
        // Method 2 shows up as DESCRIBE and method 10 as SETUP in the messages checked below;
        // method 6's result reaches the listener as play.
        answer(2, "200 OK", "", "v=0\r\nm=video 0")
        answer(6, "200 OK", "Range: npt=1-2.5", "RTP-Info: url=t1;seq=4")
        answer(6, "200 OK", "RTP-Info: seq=4")
        answer(10, "454 Session Not Found")
        answer(10, "200 OK", "Session: a")
        answer(2, "200 OK", "", "bad")
        // The body's m line comes back as the single value video 0 under key m.
        assertEquals(listOf("video 0"), (got[0] as r_2).a.e("m"))
        val play = got[1] as l_2
        assertTrue(play.a.b == 1500L && (play.b[0] as p_2).a.toString() == "rtsp://h/s/t1" && (got[2] as l_2).b.isEmpty())
        // A non-200 status is reported as the method name and the code, not as an exception.
        assertEquals(listOf("SETUP 454"), got.subList(3, 4))
        // A SETUP 200 that has a session but no Transport header fails with the missing-header
        // message. The unparsable body fails with a message that quotes it.
        assertTrue((got[4] as String).endsWith("Missing mandatory session or transport header") && (got[5] as String).contains("bad"))
    }

    @Test
    fun k0SetsUpPausesAndRedirects() {
        // With F at 0, a SETUP 200 keeps the session id without its ;timeout part, moves F to 1
        // and sends PLAY straight away with CSeq 0.
        client.F = 0
        answer(10, "200 OK", "Session: abc;timeout=60", "Transport: RTP/AVP")
        assertTrue(client.C == "abc" && client.F == 1 && sent().startsWith("PLAY rtsp://h/s RTSP/1.0\r\nCSeq: 0"))
        // With F at 2, a 200 to method 5 moves F back to 1 and sends a range starting at npt 2.0.
        // J set to 2,000,000 therefore appears divided by one million.
        client.F = 2
        client.J = 2_000_000
        answer(5, "200 OK")
        assertTrue(client.F == 1 && sent().contains("Range: npt=2.0-"))
        // Method 4 leads to a DESCRIBE only when the Public header lists DESCRIBE. Otherwise the
        // listener gets DESCRIBE not supported.
        answer(4, "200 OK", "Public: OPTIONS, DESCRIBE")
        assertTrue(sent().startsWith("DESCRIBE"))
        answer(4, "200 OK", "Public: OPTIONS")
        // A 302 resets F to 0, moves the user info v:w out of the new URI into B, and resends
        // DESCRIBE to the new address. A 301 with no Location is only reported as a failure.
        answer(2, "302 Moved", "Location: rtsp://v:w@g/t")
        assertTrue(client.F == 0 && client.z.toString() == "rtsp://g/t" && client.B == "v:w" && sent().startsWith("DESCRIBE rtsp://g/t"))
        answer(2, "301 Moved")
        assertEquals(listOf("DESCRIBE not supported.", "Redirection without new location."), got)
    }

    @Test
    fun k0RetriesOnceWithTheOfferedAuth() {
        // The 401 below answers CSeq 0, so it is fed directly rather than through answer, which
        // always uses 9.
        d_2.e(client).c(client.z, null)
        val challenge = arrayOf("WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"")
        client.A.receive(listOf("RTSP/1.0 401 Unauthorized", "CSeq: 0", *challenge, ""))
        // After a 401 offering both challenges, E.a reads 2, H is set, and the pending map holds
        // only key 1, the retried request.
        assertTrue(client.E.a == 2 && client.H && d_2.w(client).keys == setOf(1))
        // While H is set, a second 401 is reported as DESCRIBE 401 and not retried. Once H is
        // cleared, a 401 with no WWW-Authenticate header fails with the missing-header message.
        answer(2, "401 Unauthorized", *challenge)
        client.H = false
        answer(2, "401 Unauthorized")
        assertTrue(got[0] == "DESCRIBE 401" && (got[1] as String).contains("Missing WWW-Authenticate"))
    }

    @Test
    fun k3FailsTheEarlierUpdateAndAsksTheCameraForTheNewOne() {
        // The earlier future in g must fail, next replaces it, b ends false, and the camera ends
        // with one listener.
        val camera = camera.CameraControl(Runnable::run)
        val control = E.b_2(camera, Runnable::run).apply { a = true }
        val earlier = i0.b_2.a_2<Void>().also { control.g = it }
        val next = i0.b_2.a_2<Void>()
        TaskRunnable(3, control, next).run()
        assertTrue(earlier.isCompletedExceptionally && control.g === next && !control.b && camera.listeners.size == 1)
    }

    @Test
    fun k4k6k17k18k19ReachTheirListeners() {
        // Kind 4 hands its argument straight to the InfoListener. Kinds 6, 17, 18 and 19 go
        // through wrappers of one player listener and reach the decoder-name, video-size, error
        // and counters callbacks in turn.
        val info = surface.ResultHandler()
        TaskRunnable(4, app.dispatch4.SurfaceRequest.InfoListener { got += it }, info).run()
        val player = T3.F_2(object : T3.F_2.Collector {
            override fun v(error: Exception) { got += error }
            override fun C(counters: decoder.DecoderCounters) { got += counters }
            override fun c(decoderName: String) { got += decoderName }
        })
        // The video size is expected to arrive here, in the player's listener list l, not through
        // the Collector.
        player.l.add(object : app.callbacks.Player.Listener { override fun onVideoSizeChanged(videoSize: video.VideoSize) { got += videoSize } })
        val listener = T3.F_2.b_2(player)
        val error = Exception()
        val counters = decoder.DecoderCounters()
        TaskRunnable(6, H1.r_2(listener), "dec").run()
        TaskRunnable(17, U4.o_2(listener), video.VideoSize(4, 3)).run()
        TaskRunnable(18, U4.o_2(listener), error).run()
        TaskRunnable(19, V3.j_2(listener), counters).run()
        assertEquals(listOf(info, "dec", video.VideoSize(4, 3), error, counters), got)
    }

    @Test
    fun k5HandsTheImageTheFileOrTheFailureOnTheMainThread() {
        val image = androidx.camera.core.d_2 {}
        val inMemory = H.z_2(null) { got += it }
        // A target without a file name gets the image itself. One with file f gets a result
        // carrying f. An OutOfMemoryError while processing becomes an error with the low-memory
        // message and does not escape run.
        TaskRunnable(5, H.y_2(), H.y_2.b_2(inMemory, image)).run()
        TaskRunnable(5, H.y_2(), H.y_2.b_2(H.z_2("f") { got += it }, image)).run()
        TaskRunnable(5, object : H.y_2() { override fun a(packet: b_2) = throw OutOfMemoryError() }, H.y_2.b_2(inMemory, image)).run()
        assertTrue(got.isEmpty())
        // Kind 5 posts its delivery to the main looper, which is why got stays empty until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(got[0] === image && (got[1] as F.T_2.h_2).a == "f" && (got[2] as F.U_2).message == "Processing failed due to low memory.")
    }

    @Test
    fun k9CountsTheEndOrThrowsOnAFailedOne() {
        val surface = I.W_2(CompletableFuture.completedFuture(null))
        val active = I.W_2.n.get()
        // When the surface's future completed normally, kind 9 lowers I.W_2.n by one. When the
        // future failed, run throws IllegalArgumentException.
        TaskRunnable(9, surface, "trace").run()
        assertEquals(active - 1, I.W_2.n.get())
        val failed = I.W_2(CompletableFuture.failedFuture<Void>(Exception()))
        assertThrows(IllegalArgumentException::class.java) { TaskRunnable(9, failed, "trace").run() }
    }

    @Test
    fun k14ReportsTheNotificationPermission() {
        val app = getApplication()
        A0.d_2.z = app
        // task.result is read at once, so kind 14 must complete the source before run returns. The
        // status is 1 while POST_NOTIFICATIONS is granted and 0 once it is denied.
        fun status() = TaskCompletionSource<Any?>().also { TaskRunnable(14, Q8.i_2(app), it).run() }.task.result
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        assertEquals(mapOf("authorizationStatus" to 1), status())
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS")
        assertEquals(mapOf("authorizationStatus" to 0), status())
    }

    @Test
    fun k16RegistersTheOutputSurfaceK20SwapsTheTexture() {
        // Kind 16 maps the output to its surface in processor.z and adds that surface to
        // processor.a.outputs.
        val processor = S.g_2(Runnable::run)
        val surface = Surface(SurfaceTexture(0))
        val output = F.k0_2(surface)
        TaskRunnable(16, processor, output).run()
        assertTrue(processor.z[output] === surface && processor.a.outputs == listOf(surface))
        // Kind 20 stores the new texture as y and tells the listener the view's current z. The
        // surface that was z before is then no longer valid.
        val view = V4.j_2().apply { y = SurfaceTexture(1); z = surface }
        view.a += V4.j_2.Listener { got += it }
        val texture = SurfaceTexture(2)
        TaskRunnable(20, view, texture).run()
        assertTrue(view.y === texture && got.single() === view.z && !surface.isValid)
    }

    @Test
    fun k25ShowsThePendingOperationsView() {
        val container = FrameLayout(getApplication())
        val controller = G_2().apply { a = container }
        val operation = G_2.b_2().apply { a = G_2.State.VISIBLE; c = androidx.fragment.app.Fragment().apply { X = View(getApplication()) } }
        // The first run leaves the container empty because the operation is not yet in
        // controller.b. Once it is added, the fragment's view X becomes the container's child.
        TaskRunnable(25, controller, operation).run()
        assertEquals(0, container.childCount)
        controller.b += operation
        TaskRunnable(25, controller, operation).run()
        assertSame(operation.c.X, container.getChildAt(0))
    }

    @Test
    fun k26ConfiguresTheIndexesInATransaction() {
        val indexes = app.workers.IndexManagerHolder.IndexManager().apply { add("a") }
        // Kind 26 replaces the index entries with the argument list: a was there before, and only
        // b remains.
        TaskRunnable(26, d7.t_2().apply { g = app.workers.IndexManagerHolder(indexes) }, arrayListOf("b")).run()
        assertEquals(listOf("b"), indexes.entries())
    }
}
