/*
 * Plain JVM tests for TaskRunnable kinds that need no Android framework. run builds a TaskRunnable
 * from a kind, a target and an argument, and runs it on the calling thread. Most targets get
 * Runnable::run as their executor, so their work has finished by the time run returns. Each
 * assertion then checks the state the target exposes.
 */
package C4

import com.google.android.exoplayer2.source.rtsp.d_2
import com.google.android.exoplayer2.source.rtsp.g_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import org.junit.Assert.*
import org.junit.Test

class TaskRunnableTest {
    private fun run(kind: Int, target: Any?, argument: Any?) = TaskRunnable(kind, target, argument).run()

    @Test
    fun k1WritesTheMessageAndK2FailsTheFutureOnAThrow() {
        val out = ByteArrayOutputStream()
        // f joins the lines with CRLF and adds no trailing separator, so A and B give A\r\nB. The
        // second stream throws on every byte, and f must contain that IOException, or this line
        // would fail the test.
        g_2(out, null).f(listOf("A", "B"))
        g_2(object : OutputStream() { override fun write(b: Int) = throw IOException() }, d_2.b_2(null)).f(listOf("C"))
        assertEquals("A\r\nB", out.toString())
        val future = C6.i_2()
        // When the Runnable throws, kind 2 completes the future exceptionally instead of
        // propagating the error.
        run(2, Runnable { error("x") }, C6.i_2.a(future))
        assertTrue(future.isCompletedExceptionally)
    }

    @Test
    fun k7OpensTheSessionAndK8WritesAChangedUserIdOnce() {
        val store = persist.SyncedValue.Store()
        val controller = H6.o_2(persist.SyncedValue(store, "s", persist.SyncedValue.Workers(persist.SyncedValue.Worker(Runnable::run))))
        // Kind 7 records s1 as the open session. Kind 8 trims the user id, so " u " is stored as u
        // under s.user. A second kind 8 with the same trimmed value writes nothing.
        run(7, controller, "s1")
        run(8, H6.u_2(controller), " u ")
        assertEquals(mapOf("s.user" to "u"), store.written)
        store.written.clear()
        run(8, H6.u_2(controller), "u")
        assertTrue(controller.openSession == "s1" && store.written.isEmpty())
    }

    @Test
    fun k10ResetsAnalyticsK12AwaitsFirestoreK15CancelsStorageTasks() {
        // Kind 10 resets analytics once and completes its source. Kind 12 replies with null ahead
        // of the values the reply already holds, giving [null, x]. Kind 15 cancels the task made
        // before it, empties R8.b_2.c and completes its source.
        val fa = com.google.firebase.analytics.FirebaseAnalytics(Runnable::run)
        val reset = TaskCompletionSource<Any?>()
        run(10, analytics.AnalyticsPlugin(fa), reset)
        var replied: List<Any?>? = null
        run(12, firestoreplugin.FirestoreMessages.FirestoreApp("k12"), app.firestore.FirestoreReply { replied = it }.apply { values += "x" })
        val task = R8.c_2()
        R8.b_2.c["e"] = 1
        val stopped = TaskCompletionSource<Any?>()
        run(15, R8.b_2(), stopped)
        assertTrue(fa.a.resets == 1 && reset.task.isSuccessful && replied == listOf(null, "x"))
        assertTrue(task.cancelled && R8.b_2.c.isEmpty() && stopped.task.isSuccessful)
    }

    @Test
    fun k11ListsTheAppsOnceCoreHasStarted() {
        val firebaseApp = firebasecore.FirebaseAppHandle("k11", "1:2:android:3")
        val plugin = L8.a_2()
        // Awaiting blocks until kind 11 completes done. Its list must include the k11 app, and
        // plugin.b must be set. The app is deleted only after awaiting, so it is still listed.
        val done = TaskCompletionSource<Any?>()
        run(11, plugin, done)
        val results = Tasks.await(done.task) as List<*>
        firebaseApp.delete()
        assertTrue(plugin.b && results.any { (it as app.firebasecore.CoreMessages.AppInitResult).name == "k11" })
    }

    @Test
    fun k13ForcesTheUploadAtTopPriority() {
        val latch = CountDownLatch(1)
        // Kind 13 records an upload at HIGHEST priority even though the context carries DEFAULT,
        // and counts the latch down to zero.
        run(13, O6.c_2(I3.t_2(I3.t_2.TransportContext("cct", F3.e_2.DEFAULT))), latch)
        assertTrue(I3.u_2.a().d.uploads.last().priority == F3.e_2.HIGHEST && latch.count == 0L)
    }

    @Test
    fun k21ResumesOnlyTheCurrentRecordingK22RestartsOnlyForTheCurrentSurface() {
        val events = ArrayList<X.a0_2>()
        val recording = X.k(X.u_2()) { events += it }
        val recorder = X.E_2(app.dispatch5.v_2()).apply { p = recording; audioEnabled = true }
        // Kind 21 ignores a recording other than recorder.p, so G stays unstarted. For p it starts
        // G and sets e0 with no event. Once E is set, kind 21 starts E and emits one X.a0_2.c_2
        // event.
        run(21, recorder, X.k(X.u_2()) {})
        assertFalse(recorder.G.started)
        run(21, recorder, recording)
        assertTrue(recorder.G.started && recorder.e0 && events.isEmpty())
        recorder.E = app.dispatch5.v_2()
        run(21, recorder, recording)
        assertTrue(recorder.E!!.started && events.single() is X.a0_2.c_2)
        // Kind 22 does nothing for a surface other than capture.p. For p it sets the surface's c
        // and replaces p.
        val surface = R.q_2.a_2(CompletableFuture<Void>())
        val capture = X.Q_2(surface)
        run(22, capture, R.q_2.a_2(CompletableFuture<Void>()))
        assertSame(surface, capture.p)
        run(22, capture, surface)
        assertTrue(surface.c && capture.p !== surface)
    }

    @Test
    fun k23ForwardsK24ClearsStoresThenRuns() {
        // Kind 23 adds the item to the target's items. In kind 24 the state's callback must see
        // owner.f null and the owner's callback must see f set to state; each appends true.
        val target = a8.d_2()
        val item = b8.b_2()
        run(23, target, item)
        val order = StringBuilder()
        lateinit var owner: a8.f_2
        val state = a8.e_2 { order.append(owner.f == null) }
        owner = a8.f_2 { order.append(owner.f === state) }
        run(24, owner, state)
        assertTrue(target.items.single() === item && order.toString() == "truetrue")
    }

    @Test
    fun k27StopsWhatTheLastListenersNeededK28FiresOnce() {
        val engine = d7.I_2()
        val client = d7.t_2().apply { j = d7.j_2(engine) }
        val remote = d7.F_2("q", true)
        val local = d7.F_2("q", false)
        client.j.b["q"] = d7.j_2.d_2().apply { a += listOf(remote, local) }
        engine.c["q"] = d7.G_2(7)
        engine.d[7] = mutableListOf("q")
        engine.b.targets += 7
        // With a listener still left on q, kind 27 only drops target 7 from engine.b.targets and
        // keeps q. Removing the last listener clears q from client.j.b, engine.c and engine.d.
        run(27, client, remote)
        assertTrue(engine.b.targets.isEmpty() && client.j.b.containsKey("q"))
        run(27, client, local)
        assertTrue(client.j.b.isEmpty() && engine.c.isEmpty() && engine.d.isEmpty())
        client.j.b["r"] = d7.j_2.d_2().apply { a += listOf(d7.F_2("r", true), local) }
        // r's list pairs its own listener with local, whose query is q; removing the first entry
        // throws AssertionError.
        assertThrows(AssertionError::class.java) { run(27, client, client.j.b["r"]!!.a[0]) }
        var fired = 0
        val listener = d7.c_2 { _, _ -> fired++ }
        // Kind 28 calls the listener exactly once and adds it to client.j.c.
        run(28, client, listener)
        assertTrue(fired == 1 && listener in client.j.c)
    }

    @Test
    fun elseTellsTheEncoderCallbackOnItsExecutor() {
        var told = 0
        // Kinds 29 and 30 share one branch, which runs the callback on the executor once. With a
        // null callback it throws NullPointerException.
        run(29, executor.SerialExecutor(Runnable::run), app.dispatch5.v_2.c_2 { told++ })
        assertEquals(1, told)
        assertThrows(NullPointerException::class.java) { run(30, executor.SerialExecutor(Runnable::run), null) }
    }
}
