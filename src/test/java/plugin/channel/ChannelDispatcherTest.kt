/*
 * Plain JVM tests of ChannelDispatcher kinds: running a task or counting items, passing on
 * handlers, tokens and values, completing futures with labelled toString, reading and downloading
 * files, reporting purchases, wrapping query and document lookups, and answering a pending image
 * pick. send() routes a message through a Messenger and a MessageChannel named c, so the
 * dispatcher is exercised as a registered message handler.
 */
package plugin.channel

import app.state.StateHolder.State
import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.d_2
import com.google.firebase.firestore.h_2
import concurrent.CallbackToFuture
import messaging.MessageChannel
import messaging.Messenger
import model.DocumentKey
import model.DocumentMatch
import org.junit.Assert.*
import org.junit.Test
import java.io.File

class ChannelDispatcherTest {
    private fun send(kind: Int, target: Any?, message: Any?): Any? {
        val messenger = Messenger()
        MessageChannel<Any?>(messenger, "c", null, null).setMessageHandler(ChannelDispatcher(target, kind))
        return messenger.send("c", message)
    }

    @Test
    fun runTaskRunsTheWorkerOrCountsEachItemOnce() {
        var ran = false
        assertNull(ChannelDispatcher(ChannelScheduler { ran = true }, 0).runTask())
        val sink = ChannelItemDispatcher.Sink()
        // Kind 1 counts each item of the source once, so the duplicate a reaches 2.
        ChannelDispatcher(ChannelItemDispatcher(ChannelItemDispatcher.Source(listOf("a", "b", "a")), sink), 1).runTask()
        assertTrue(ran && sink.counts == mapOf("a" to 2, "b" to 1))
    }

    @Test
    fun handOnTheTransformationTheTokenTheValueAndTheCast() {
        val initializer = encoder.SurfaceInitializer()
        val info = surface.ResultHandler()
        ChannelDispatcher(initializer, 0).setResultHandler(info)
        val reporter = callbacks.Events.Reporter()
        val token = callbacks.Token()
        ChannelDispatcher(token, 3).dispatchResult(reporter)
        ChannelDispatcher(callbacks.ResultHolder(5), 4).dispatchResult(reporter)
        val value = values.Value()
        // Kind 0 hands the handler to the initializer, kind 3 reports the token, kind 4 reports
        // the held value, and apply returns its argument unchanged.
        assertTrue(initializer.resultHandler === info && reporter.sent == listOf(token, 5) && ChannelDispatcher(null, 0).apply(value) === value)
        // apply casts its argument, so a String fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { ChannelDispatcher(null, 0).apply("") }
    }

    @Test
    fun onFetchResultKeepsTheCompleterOrHasTheEncoderSetTheBufferState() {
        val surface = response.ResponseKey.Pending()
        val settable = CallbackToFuture.of(ChannelDispatcher(surface, 2))
        val session = encoder.VideoEncoderSession()
        val ready = CallbackToFuture.of(ChannelDispatcher(session, 6))
        val input = fetch.ReplyHandler { it.run() }.Pending().apply { state = State.ACTIVE }
        val fetched = CallbackToFuture.of(ChannelDispatcher(input, 27))
        // Kind 2 gives the future to the pending response, kind 6 gives it to the session's
        // readyFuture, and kind 27 completes it with the input's state.
        assertTrue(surface.pending === settable && session.readyFuture === ready && fetched.get() == State.ACTIVE)
        assertEquals("ResultFuture[SettableFuture hashCode: ${surface.hashCode()}]", settable.toString())
        // Each future's toString wraps its label in ResultFuture[...], and the label for kind 2
        // holds the pending response's hash code.
        assertEquals(listOf("ResultFuture[ReadyToReleaseFuture $session]", "ResultFuture[fetchData]"), listOf(ready, fetched).map { it.toString() })
    }

    @Test
    fun k11k16AnswerTheValueOrTheError() {
        val dir = File(System.getProperty("java.io.tmpdir"), "cd-test").apply { mkdirs() }
        val source = File(dir, "a.txt").apply { writeText("text") }
        val target = File(dir, "out").apply { mkdirs() }
        // Kind 16 copies the file into the target folder and replies with the path of the copy.
        val downloaded = send(16, downloads.Downloader(target), arrayListOf(source.toURI().toString(), true, null, null)) as List<*>
        assertEquals(listOf(listOf("text"), listOf(File(target, "a.txt").path)), listOf(send(11, files.Reader(source), null), downloaded))
        assertEquals("text", File(target, "a.txt").readText())
        // A missing file makes kind 11 answer an error named FileNotFoundException.
        assertEquals("FileNotFoundException", (send(11, files.Reader(File(dir, "none")), null) as List<*>)[0])
    }

    @Test
    fun onPurchasesUpdatedSendsEveryResponseNewestFirst() {
        var sent: Any? = null
        val collector = billing.PurchaseCollector { sent = it }
        ChannelDispatcher(collector, 0).onPurchasesUpdated(a_2(6, "unpaid"), listOf("p"))
        val response = collector.results.single() as billing.PurchaseResponse.Result
        // The whole result list is sent, holding one result with the response code as a Long and
        // the purchases.
        assertTrue(sent === collector.results && response.code!!.responseCode == 6L && response.purchases == listOf("p"))
        // A null purchase list with code 0 throws IllegalStateException and adds no result.
        assertThrows(IllegalStateException::class.java) { ChannelDispatcher(collector, 0).onPurchasesUpdated(a_2(0), null) }
        assertEquals(1, collector.results.size)
    }

    @Test
    fun thenWrapsTheQueryAndTheLookedUpDocument() {
        val firestore = FirebaseFirestore()
        val query = query.ResolvedQuery()
        val wrapped = ChannelDispatcher(firestore, 12).then(Tasks.forResult<Any?>(query)) as h_2
        // Kind 12 wraps the query together with the firestore instance, and a null query result
        // gives null.
        assertTrue(wrapped.a === query && wrapped.b === firestore && ChannelDispatcher(firestore, 12).then(Tasks.forResult<Any?>(null)) == null)
        val lookup = ChannelDispatcher(transaction.DocumentLookup(firestore), 0)
        val key = DocumentKey("a/b")
        val found = DocumentMatch(key, DocumentMatch.Type.FOUND)
        val snapshot = lookup.then(Tasks.forResult<Any?>(listOf(found))) as d_2
        val missing = lookup.then(Tasks.forResult<Any?>(listOf(DocumentMatch(key, DocumentMatch.Type.MISSING)))) as d_2
        // A FOUND match yields a snapshot with the match and its key; a MISSING one yields no
        // match but still keeps the firestore instance.
        assertTrue(snapshot.c === found && snapshot.b == key && missing.c == null && missing.a === firestore)
        val failure = Exception()
        // A failed task rethrows its own exception unchanged.
        assertSame(failure, assertThrows(Exception::class.java) { lookup.then(Tasks.forException(failure)) })
    }

    @Test
    fun forwardMessageAnswersThePendingPick() {
        var sent: Any? = null
        val delegate = imagepicker.ImagePickerDelegate(null)
        delegate.setPendingMethodCallAndResult(null, null, imagepicker.ResultSink(ArrayList(), { sent = it }))
        ChannelDispatcher(delegate, 0).forwardMessage("/a.jpg")
        // The path is answered as a one-element list inside a reply list.
        assertEquals(listOf(listOf("/a.jpg")), sent)
    }
}
