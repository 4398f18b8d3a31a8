/*
 * Exercises the kinds of IndexedTaskRunnable that run on the plain JVM. Each `run` call wraps one
 * target with a kind and executes it at once. Kinds are grouped by effect: media preparation steps
 * (0, 21, 22, 28, 29), cancelling, closing or clearing (1, 4, 5, 6, 18, 19, 24), stream start
 * (10), commit (12), codec stop (14), scheduled collection (15), and stream health with session
 * closing (17, 25). Most tests check several kinds in one combined assertion, so a failure does
 * not say which kind broke.
 */
package app.tasks

import com.google.android.gms.tasks.Tasks
import eventchannels.EventStream
import j7.*
import org.junit.Assert.*
import org.junit.Test
import java.util.concurrent.Executors.newSingleThreadScheduledExecutor
import java.util.concurrent.TimeUnit.*

class IndexedTaskRunnableTest {
    private fun run(target: Any?, kind: Int) = IndexedTaskRunnable(target, kind).run()

    @Test
    fun k0k21k22k28k29RunTheMediaSteps() {
        val period = B1.K_2().also { run(it, 0) }
        val asked = ArrayList<Any>()
        val open = v4.u_2 { asked.add(it) }.also { run(it, 21) }
        // With c0 set, kind 21 does not call its listener, so `asked` ends up holding only the
        // first target.
        run(v4.u_2 { asked.add(it) }.apply { c0 = true }, 21)
        val rtsp = androidx.media3.exoplayer.rtsp.f_2().also { run(it, 22) }
        val dash = com.google.android.exoplayer2.source.dash.DashMediaSource().also { run(it, 28) }
        val ss = androidx.media3.exoplayer.smoothstreaming.SsMediaSource().also { run(it, 29) }
        assertTrue(period.Y && asked == listOf(open) && rtsp.prepared && dash.b == 1 && ss.a == 1)
    }

    @Test
    fun k1k2k4k5k6k9k18k19k24RunCancelCloseOrClear() {
        // Kind 1 with a null target must return without throwing.
        run(null, 1)
        // These two calls pass null and true where other calls pass an Int kind; they only check
        // that run completes.
        IndexedTaskRunnable(H.D_2(null, "m"), null).run()
        IndexedTaskRunnable(X.`E_2$c`(), true).run()
        val step = androidx.camera.core.f_2().also { run(it, 1) }
        // The future is scheduled an hour ahead, so it is still pending when kind 4 cancels it.
        val future = newSingleThreadScheduledExecutor().schedule({}, 1, HOURS).also { run(it, 4) }
        // Kind 5 on the sink sends exactly one null into the list.
        val sent = ArrayList<Any?>().also { run(EventStream(it::add).RequestHandler().Sink(), 5) }
        // The edge is reachable only through key 1 of the map in d, and kind 6 must close it from
        // there.
        val edge = R.q_2().also { run(S.i_2().apply { d = mapOf(1 to it) }, 6) }
        val (e, c) = l9.G0_2().also { run(it, 18) } to r1.j_2.a_2().also { run(it, 19) }
        val pending = F.T_2.i_2().apply { add(1) }.also { run(it, 24) }
        // `e.runs + c.runs == 2` passes for any split of runs between kinds 18 and 19.
        assertTrue(step.runs == 1 && future.isCancelled && sent == listOf(null) && edge.closed && e.runs + c.runs == 2 && pending.isEmpty())
    }

    @Test
    fun k10StartsTheStreamAndCollectsOnce() {
        // Kind 10 runs twice, but the stream is collected only once while k is set.
        val stream = a0.n_2 {}.also { run(it, 10); run(it, 10) }
        assertTrue(stream.k.get() && stream.collections == 1)
        // An a_2 thrown inside the block surfaces from run as a RuntimeException.
        assertThrows(RuntimeException::class.java) { run(a0.n_2 { throw a0.h_2.a_2("x") }, 10) }
    }

    @Test
    fun k12CommitsOnceTheUpdateSucceeds() {
        // The update block yields a finished task holding "r". Tasks.await blocks until the
        // runner's result task completes on the executor thread.
        val runner = d7.M_2(k7.c_2(newSingleThreadScheduledExecutor()), RemoteStore(RemoteStore.Datastore(u_2(null)))) { Tasks.forResult("r") }.also { run(it, 12) }
        assertEquals("r", Tasks.await(runner.result.task))
    }

    @Test
    fun k14StopsTheCodecOnlyAfterEndOfStream() {
        // Without A, kind 14 only sets B. With A set, it stops the codec exactly once and leaves B
        // false.
        val (waiting, ended) = e0.v_2().also { run(it, 14) } to e0.v_2().apply { A = true }.also { run(it, 14) }
        assertTrue(waiting.B && !waiting.e.stopped && ended.e.stops == 1 && !ended.B)
    }

    @Test
    fun k15CollectsAndSchedulesTheNextRun() {
        // Document 2 is marked orphaned, so kind 15 removes it, keeps 1, sets c and schedules the
        // next run at least four minutes out.
        val store = f7.LocalStore().apply { documents.addAll(listOf(1, 2)); orphaned.add(2) }
        val scheduler = f7.q_2.a_2(f7.q_2(), k7.c_2(newSingleThreadScheduledExecutor()), store).also { run(it, 15) }
        assertTrue(store.documents == setOf(1) && scheduler.c && scheduler.d.getDelay(MINUTES) >= 4)
    }

    @Test
    fun k17MarksAnOpenStreamHealthyAndK25ClosesEachSession() {
        // Kind 17 promotes an Open stream to Healthy and leaves one in Initial as it is.
        val (open, idle) = a_2().apply { h = G_2.Open }.also { run(it, 17) } to a_2().also { run(it, 17) }
        val callback = y.y0_2.StateCallback()
        // Kind 25 takes a set of sessions and passes each one to the callback's close.
        val session = y.D0_2(null, null, callback).also { run(linkedSetOf(it), 25) }
        assertTrue(open.h == G_2.Healthy && idle.h == G_2.Initial && callback.closed == listOf(session))
    }
}
