/*
 * Runs IndexedTaskRunnable under Robolectric, where each test builds a target, runs one numeric
 * kind against it and then inspects the state left behind. The kind picks the action: 3 and 23
 * change camera states, 7 sets up a video surface, 8 acts on an audio source, and 11 shuts a
 * network and persistence pair down. 13 and 20 finish an activity and cancel work, 16 applies
 * stored locales, 26 closes a session and 27 counts video usage down. Logged output is read back
 * through ShadowLog.
 */
package app.tasks

import android.app.LocaleManager
import android.os.CancellationSignal
import android.util.Size
import app.core.EncoderParams.UPTIME
import app.dispatch4.SurfaceRequest
import com.google.android.gms.tasks.Tasks
import j7.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog
import videocapture.Recorder
import y.r_2.f_2.*

@RunWith(RobolectricTestRunner::class)
class IndexedTaskRunnableAndroidTest {
    // A fresh runnable is built for every call and run synchronously on the test thread, so its
    // effects can be asserted on the next line.
    private fun run(target: Any?, kind: Int) = IndexedTaskRunnable(target, kind).run()

    @Test
    fun k3k23OpenFinishOrReopenTheCamera() {
        // Every camera starts with N set, so a test can see whether a run cleared it; `error`
        // defaults to 0.
        fun camera(state: y.r_2.f_2, error: Int = 0) = y.r_2().apply { e = state; D = error; N = true }
        // Kind 3 is given the b_2 wrapper around the camera, not the camera itself, and still
        // moves the wrapped camera from PENDING_OPEN to OPENING.
        val pending = camera(PENDING_OPEN).also { run(y.r_2.b_2(it), 3) }
        // Under kind 23, RELEASING becomes RELEASED. REOPENING with error 4 stays REOPENING, while
        // REOPENING with no error moves on to OPENING.
        val cameras = listOf(camera(RELEASING), camera(REOPENING, 4), camera(REOPENING)).onEach { run(it, 23) }
        assertEquals(listOf(OPENING, RELEASED, REOPENING, OPENING), (listOf(pending) + cameras).map { it.e })
        // Only the camera with error 4 counts a reopen, and the released camera has had N cleared.
        assertTrue(cameras[1].A_3.reopens == 1 && !cameras[0].N)
    }

    @Test
    fun k7RetriesTheVideoSetupUnlessCancelled() {
        val recorder = Recorder(videoCapabilities = listOf(app.video.VideoEncoderConfig("video/avc")))
        val request = SurfaceRequest(Size(4, 4))
        // With d set, the setup is dropped, so no surface request reaches the recorder's encoder
        // session.
        run(X.I_2(Recorder.SurfaceSetup(recorder, request, UPTIME).apply { d = true }), 7)
        assertNull(recorder.encoderSession.surfaceRequest)
        // The same recorder and request with a fresh setup that lacks d: the request is now
        // attached and is checked by identity.
        run(X.I_2(Recorder.SurfaceSetup(recorder, request, UPTIME)), 7)
        assertTrue(recorder.encoderSession.surfaceRequest === request)
    }

    @Test
    fun k8StopsAStartedSourceAndWarnsWhenReleased() {
        // The source is put in STARTED before kind 8 runs. The second source is put in RELEASED,
        // to check the warning path.
        val started = a0.f_2().apply { c(a0.f_2.b_2.STARTED); e() }.also { run(it, 8) }
        run(a0.f_2().apply { c(a0.f_2.b_2.RELEASED) }, 8)
        // The started source falls back to CONFIGURED and stops sending. The released one writes
        // exactly one AudioSource log line.
        assertTrue(started.g == a0.f_2.b_2.CONFIGURED && !started.sending && ShadowLog.getLogsForTag("AudioSource").size == 1)
    }

    @Test
    fun k11ShutsTheNetworkAndPersistenceDown() {
        val channel = u_2.ManagedChannel()
        val store = RemoteStore(RemoteStore.Datastore(u_2(Tasks.forResult(channel))))
        val stopped = ArrayList<Any>()
        // The store's runnable adds 1 and the client callback adds 2, so the expected list [1, 2]
        // also fixes the order of the shutdown steps.
        store.e.c = Runnable { stopped.add(1) }
        val client = d7.t_2(store, f7.Persistence(), { stopped.add(2) }, null).also { run(it, 11) }
        // After kind 11, the store's runnable is cleared, h is false and the channel is shut down.
        // The state is UNKNOWN and persistence has not started.
        assertTrue(stopped == listOf(1, 2) && store.e.c == null && !store.h && channel.shutdown
            && store.g.state == d7.C_2.UNKNOWN && !client.f.started)
    }

    @Test
    fun k13GoesBackAndK20CancelsTheWork() {
        // setup() drives the activity through its creation lifecycle before kind 13 asks it to
        // finish.
        val activity = buildActivity(e.h_2::class.java).setup().get().also { run(it, 13) }
        val work = r3.i_2().apply { H = CancellationSignal() }.also { run(it, 20) }
        assertTrue(activity.isFinishing && work.H.isCanceled)
    }

    @Test
    fun k16GivesTheStoredLocalesToTheFramework() {
        val context = getApplication()
        // The locale file is written before j.f_2 is constructed from the context, so kind 16
        // finds "fr" and hands it to LocaleManager.
        context.filesDir.resolve(j.p_2.FILE).writeText("fr")
        j.f_2(context)
        run(context, 16)
        assertTrue(j.f_2.f && context.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags() == "fr")
    }

    @Test
    fun k26ClosesTheSessionAndFinishesIt() {
        val repository = y.D0_2.Repository()
        var closed = false
        // g is swapped for a callback that records closing. Kind 26 must call it, add the session
        // to the repository and complete `closed`.
        val session = y.D0_2(repository, Runnable::run, null).apply { g = z.b_2 { closed = true } }.also { run(it, 26) }
        assertTrue(closed && repository.d == setOf(session) && session.closed.isDone)
    }

    @Test
    fun k27CountsTheVideoUsageDown() {
        // The counter starts at 1 and kind 27 runs twice. The first run logs 0 at level 3
        // (Log.DEBUG), and the second logs -1 at level 5 (Log.WARN).
        C4.l_2().apply { c.set(1) }.also { run(it, 27); run(it, 27) }
        val logs = ShadowLog.getLogsForTag("VideoUsageControl").map { it.type to it.msg }
        assertEquals(listOf(3 to "decrementUsage: mVideoUsage = 0", 5 to "decrementUsage: mVideoUsage = -1, which is less than 0!"), logs)
    }
}
