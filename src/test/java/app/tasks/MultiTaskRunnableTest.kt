/*
 * Covers the plain-JVM kinds of MultiTaskRunnable: 0, 6 and 8 deliver a load event to a listener,
 * and 1 writes user keys and rollouts. Kind 2 stores a decorated event or reports its failure, 3
 * sets up a renderer at most once, and 4 throws. Each test builds the target with its three
 * arguments and checks what reaches a listener, the file system, a scheduler or a future.
 */
package app.tasks

import B1.*
import android.util.Pair
import app.camera.J_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.rules.TemporaryFolder

class MultiTaskRunnableTest {
    private val got = ArrayList<Any?>()

    private fun run(target: Any?, a1: Any?, a2: Any?, a3: Any?, kind: Int) = MultiTaskRunnable(target, a1, a2, a3, kind).run()

    @Test
    fun k0k6k8DeliverTheLoadEvent() {
        val (id, info, data) = Triple(x_2.b_2(), s_2(), v_2())
        val listener = object : D_2 {
            override fun F(w: Int, p: x_2.b_2?, i: s_2, d: v_2) { got.addAll(listOf(w, p, i, d)) }
            override fun L(w: Int, p: x_2.b_2?, i: s_2, d: v_2) { got.addAll(listOf(w, p)) }
        }
        // Kind 0 takes 2 and id from the target and calls F with all four values.
        run(D_2.a_2(2, id), listener, info, data, 0)
        // Kind 6 reads 4 and id from the Pair and calls L, which records only those two.
        run(J_2.a_2(J_2(listener)), Pair(4, id), info, data, 6)
        run(v4.r_2.a_2(3, "p"), v4.r_2 { w, p, _, _ -> got.addAll(listOf(w, p)) }, v4.k(), data, 8)
        // Kind 0 adds four entries while kinds 6 and 8 add two each, giving eight in call order.
        assertEquals(listOf(2, id, info, data, 4, id, 3, "p"), got)
    }

    @Test
    fun k1WritesTheUserKeysAndRollouts() {
        val dir = TemporaryFolder().apply { create() }.root
        // Marking "u" pending makes kind 1 write the user under "s.user" along with the keys.
        val metadata = J6.n_2(J6.h_2(dir), "s").apply { pending.set("u", true) }
        run(metadata, "s", mapOf("k" to "v"), listOf(mapOf("id" to "r")), 1)
        assertEquals(mapOf("s.user" to "u", "s.keys" to mapOf("k" to "v")), metadata.a.written)
        // The rollout list is written as JSON to rollouts-state inside the directory for session
        // "s".
        assertEquals("{\"rolloutsState\":[{\"id\":\"r\"}]}", dir.resolve("s/rollouts-state").readText())
    }

    @Test
    fun k2StoresTheDecoratedEventOrFails() {
        val scheduler = N3.a_2().apply { c.register("cct") { "e" }; c.register("bad") { throw IllegalStateException() } }
        val context = I3.j_2("cct")
        // The callback receives null when a context succeeds. The unregistered "no" fails with
        // IllegalArgumentException, and "bad" fails with the IllegalStateException its factory
        // throws.
        for (c in listOf(context, I3.j_2("no"), I3.j_2("bad"))) run(scheduler, c, F3.j_2 { got.add(it) }, I3.h_2(), 2)
        // Only the successful context is stored, paired with the "e" its factory produced.
        assertEquals(listOf(listOf(context, "e")), scheduler.d)
        assertTrue(got[0] == null && got[1] is IllegalArgumentException && got[2] is IllegalStateException)
    }

    @Test
    fun k3SetsUpTheRendererOnceAndK4Throws() {
        val done = i0.b_2.a_2<Void?>().also { run(R.h_2(), F.C_2(), mapOf<Any, Any>(), it, 3) }
        // Calling a.e before kind 3 makes this second setup complete exceptionally.
        val again = i0.b_2.a_2<Void?>().also { run(R.h_2().apply { a.e(F.C_2(), null) }, F.C_2(), mapOf<Any, Any>(), it, 3) }
        assertTrue(done.isDone && !done.isCompletedExceptionally && again.isCompletedExceptionally)
        // Kind 4 with null arguments throws NullPointerException.
        assertThrows(NullPointerException::class.java) { run(g9.U0_2.a_2(), null, null, null, 4) }
    }
}
