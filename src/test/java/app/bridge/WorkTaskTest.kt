/*
 * JVM tests for WorkTask, whose trailing kind decides how the other three constructor arguments
 * are used. The run helper takes the kind first and forwards it last. One test also uses a
 * separate constructor that takes a listener, a code, a message and a cause.
 */
package app.bridge

import capture.SessionCallbacks
import com.google.android.gms.tasks.*
import concurrent.DelegatingScheduledFuture
import firestorecore.FieldPath
import firestoreplugin.*
import firestoreplugin.FirestoreMessages.*
import model.DocumentKey
import mutation.Mutation
import org.junit.Assert.*
import org.junit.Test
import recording.*

class WorkTaskTest {
    private fun run(kind: Int, first: Any?, second: Any?, third: Any?) = WorkTask(first, second, third, kind).run()

    @Test
    fun k0RunsTheJobOnTheWrappedExecutorAndSettlesItsFuture() {
        val ok = DelegatingScheduledFuture()
        val failed = DelegatingScheduledFuture()
        // Kind 0 runs the job through the wrapped executor. It completes the future with null on
        // success, or exceptionally when the job throws.
        run(0, ExecutorWrapper { it.run() }, Runnable {}, CallbackWrapper.Impl(ok))
        run(0, ExecutorWrapper { it.run() }, Runnable { error("x") }, CallbackWrapper.Impl(failed))
        assertTrue(ok.get() == null && failed.isCompletedExceptionally)
    }

    @Test
    fun k1k2ReadTheDocumentAndApplyIndexRequests() {
        val app = FirestoreApp("k1")
        // A nested field path a.b is stored so the read can be checked for the dotted key "a.b".
        val firestore = FirestoreInstances.firestoreFor(app).apply { documents["d/1"] = mutableMapOf(FieldPath.parse("a.b") to 1) }
        val sent = ArrayList<Any?>()
        // Kind 1 reads from the cache source and replies with the document's data as a map.
        run(1, DocumentRequest("d/1", null, Source.CACHE), app, FirestoreUpdateReply { sent.add(it) })
        val client = firestore.k_2.apply { ensureClient() }.client.apply { fieldIndexes.add("i") }
        // Kind 2 is given each IndexManagerRequest in reverse order, and each run replies null.
        IndexManagerRequest.values().reversed().forEach { run(2, app, it, FirestoreUpdateReply { sent.add(it) }) }
        // Awaiting an empty task on the client's async queue makes the queued index changes finish
        // before the checks.
        Tasks.await(client.asyncQueue.enqueue {})
        assertTrue(client.indexAutoCreation && client.fieldIndexes.isEmpty())
        // One data map followed by three nulls, which means IndexManagerRequest has three values.
        assertEquals(listOf(listOf(mapOf("a.b" to 1))) + List(3) { listOf(null) }, sent)
    }

    @Test
    fun k4WritesLocallyKeepsTheSourceAndTellsTheListener() {
        val client = firestoreclient.FirestoreClient(firestorelocal.LocalStore())
        val engine = client.syncEngine
        val source = TaskCompletionSource<Void>()
        val key = DocumentKey("d/1")
        var changes: Any? = null
        engine.listener = { changes = it }
        engine.currentUser = "u"
        // Kind 4 applies two mutations on one key. The listener sees that key once as a set, the
        // source is stored under user "u" at key 1, and one write is sent.
        run(4, client, listOf(Mutation(key), Mutation(key)), source)
        assertTrue(changes == setOf(key) && (engine.pending["u"] as Map<*, *>)[1] === source && engine.queue.sent == 1)
    }

    @Test
    fun k5k6k7AndElseTellTheirListenerOrFail() {
        val got = ArrayList<Any?>()
        val cause = Exception()
        // Running this constructor hands the listener an ErrorResult that holds the same cause
        // instance.
        WorkTask(CompletionListener { got.add(it) }, 9, "m", cause).run()
        val owner = StateOwner("t")
        // Kind 6 with an executor gives the listener null.
        run(6, owner.Observer(), java.util.concurrent.Executor { it.run() }, CompletionListener { got.add(it) })
        owner.state = StateOwner.State.ERROR
        // After the state becomes ERROR, kind 6 with no executor or listener adds nothing; got
        // reaches three entries only through the calls before and after.
        run(6, owner.Observer(), null, null)
        // Kind 9 forwards session or surface, and with both null it adds null.
        run(9, SessionCallbacks.Forwarder { session, surface -> got.add(session ?: surface) }, null, null)
        assertTrue(got.size == 3 && (got[0] as ErrorResult).cause === cause && got[1] == null && got[2] == null)
        // Kind 7 with the legacy client and null arguments throws NullPointerException.
        assertThrows(NullPointerException::class.java) { run(7, webview.WebViewClientProxy.LegacyClient(), null, null) }
    }
}
