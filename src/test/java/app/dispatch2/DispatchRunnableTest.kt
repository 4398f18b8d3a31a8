/*
 * Covers the branches of DispatchRunnable that need no Android runtime, as plain JUnit tests. Each
 * test picks a kind code, passes a target and an argument, calls run once, and inspects the
 * objects afterwards. Most tests check that the argument reached the right method of the target.
 * Others check edge cases: a missing stage, an interrupted wait, a cancelled source, an empty
 * timeline or an inactive input. A kind with no case of its own falls through to event dispatch,
 * shown with 99.
 */
package app.dispatch2

import androidx.camera.core.e_2
import androidx.fragment.app.*
import app.back.*
import app.bundles.*
import app.callbacks.*
import app.capture.*
import app.crashlytics.*
import app.dispatch4.CaptureResult
import app.dispatch4.Pipeline
import app.dispatch4.SurfaceRequest
import app.dispatch5.*
import app.dispatch5.ReplyHandler
import app.events.*
import app.executors.Executors
import app.firebase.*
import app.firestore.*
import app.futures.*
import app.image.*
import app.observers.*
import app.options.*
import app.pigeon2.*
import app.report.*
import app.sources.*
import app.state.*
import app.subscriptions.*
import app.transactions.*
import com.google.android.gms.tasks.*
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test

class DispatchRunnableTest {
    /**
     * One-shot helper. This constructor takes the kind explicitly.
     */
    private fun run(kind: Int, payload: Any?, argument: Any?) = DispatchRunnable(kind, payload, argument).run()

    @Test
    fun kind6CompletesTheStageAndNeedsOne() {
        val stage = ConnectionCallback.Stage()
        // Kind 6 completes the callback's stage. With a null stage it throws NullPointerException,
        // so a stage is required.
        run(6, ConnectionCallback(stage), object : Pipeline.Sink {})
        assertTrue(stage.completed)
        assertThrows(NullPointerException::class.java) { run(6, ConnectionCallback(null), object : Pipeline.Sink {}) }
    }

    @Test
    fun kind7OnlyChecksItsTypes() {
        // This constructor, given a handler, a reply and options, yields kind 7. Running it has no
        // effect the test can observe beyond not throwing.
        val channel = DispatchRunnable(object : PigeonChannel.Handler {}, object : PigeonReply {}, ChannelOptions())
        assertEquals(7, channel.kind)
        channel.run()
    }

    @Test
    fun kinds1To2And8To11HandTheirValueOn() {
        val reader = e_2()
        val result = CaptureResult()
        val got = ArrayList<Any>()
        // Kinds 1, 2 and 8 each hand their value to a listener. got therefore records the reader,
        // the capture result and the error in that order.
        run(1, reader, ImageReaderProxy.Listener { got.add(it) })
        run(2, SurfaceRequest.Request { got.add(it) }, result)
        val error = Exception()
        run(8, PigeonRequest(PigeonRequest.Listener(PigeonRequest.Owner { got.add(it) })), error)
        val reporter = CrashlyticsReporter()
        val bundle = ReportBundle()
        // Kind 9 queues the bundle on the reporter. Kind 10 sets the listener on the registry's
        // observable. Kind 11 completes the task source.
        run(9, reporter, bundle)
        val registry = ListenerRegistry(ListenerRegistry.Observable())
        val listener = object : ListenerRegistry.Listener {}
        run(10, registry, listener)
        val done = TaskCompletionSource<Void>()
        run(11, FirebaseAppHandle("app"), done)
        assertEquals(listOf(reader, result, error), got)
        assertSame(bundle, reporter.queue.single())
        assertSame(listener, registry.observable.listener)
        assertTrue(done.task.isComplete)
    }

    @Test
    fun kind12SetsTheFirestoreLogLevelAndReplies() {
        val replies = ArrayList<List<Any?>>()
        // true selects DEBUG and false selects WARN. Each call replies with a one-element list
        // holding null.
        run(12, true, FirestoreReply { replies.add(it) })
        assertEquals(FirestoreLogger.Level.DEBUG, FirestoreLogger.level)
        run(12, false, FirestoreReply { replies.add(it) })
        assertEquals(FirestoreLogger.Level.WARN, FirestoreLogger.level)
        assertEquals(listOf(listOf(null), listOf(null)), replies)
    }

    @Test
    fun kind13RepliesAfterTheWaitAndAnInterruptedWaitAsAnError() {
        val replies = ArrayList<List<Any?>>()
        run(13, FirestoreHost.FirestoreQuery("app"), QueryReply { replies.add(it) })
        // Setting the interrupt flag before the second run makes its wait fail. The reply then
        // starts with the exception's simple name.
        Thread.currentThread().interrupt()
        run(13, FirestoreHost.FirestoreQuery("app"), QueryReply { replies.add(it) })
        assertEquals(listOf(null), replies[0])
        assertEquals("InterruptedException", replies[1][0])
    }

    private fun info(timeline: Timeline, uid: Any) = PlaybackHandler.PlaybackInfo(timeline, PlaybackHandler.MediaPeriodId(uid), 5, 0)

    /**
     * Builds one timeline per uid, each with a single period carrying 20 and 3, and wraps them in
     * the holder that kind 15 reads.
     */
    private fun timelines(vararg uids: String) = TimestampHolder(uids.map { Timeline(Timeline.Period(it, 20, 3)) }.toTypedArray())

    @Test
    fun kind15AppliesTheInfoOnceEveryOperationIsAcknowledged() {
        val old = info(Timeline(), "x")
        val player = PlayerImpl(old, listOf(PlayerImpl.Holder(Timeline()), PlayerImpl.Holder(Timeline())))
        // Two updates are outstanding, so the new info can only apply once both have been
        // acknowledged.
        player.pendingUpdates = 2
        val playlist = timelines("a", "b")
        val next = info(playlist, "b")
        // The first update carries position 4 but only counts down the pending updates, so
        // playbackInfo stays the old one.
        run(15, player, PlaybackHandler.Update(next, 1, hasPosition = true, position = 4))
        assertSame(old, player.playbackInfo)
        run(15, player, PlaybackHandler.Update(next, 1))
        // After the second update the new info applies, and each playlist holder takes the
        // timeline at its own index.
        assertSame(next, player.playbackInfo)
        assertSame(playlist.timelines[1], player.playlist[1].timeline)
        // The position flagged by the first update is kept until the info applies, giving the
        // asserted pair 4 and 8.
        assertEquals(4 to 8L, player.discontinuity)
    }

    @Test
    fun kind15MasksNoWindowOnAnEmptyTimelineAndNeedsOneTimelinePerItem() {
        val player = PlayerImpl(info(timelines("a"), "a"), listOf())
        player.maskingWindowIndex = 3
        // An empty new timeline leaves no window to mask, so the masking index goes from 3 to -1.
        run(15, player, PlaybackHandler.Update(info(Timeline(), "a"), 0))
        assertEquals(-1, player.maskingWindowIndex)
        // A one-period timeline against an empty playlist breaks the one-timeline-per-holder rule
        // and throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { run(15, player, PlaybackHandler.Update(info(timelines("a"), "a"), 0)) }
    }

    @Test
    fun kinds17To19HandEventsOn() {
        val seen = ArrayList<Any?>()
        val handler = SourceHandler(SourceHandler.Listener(SourceHandler.Owner(object : SourceHandler.Analytics {
            override fun onLogsSubmitted(name: String) { seen.add(name) }
            override fun nativeProcessEvents(event: SourceEvent) { seen.add(event) }
        })))
        val event = SourceEvent()
        // Kind 17 passes the name to onLogsSubmitted, kind 18 passes the event to
        // nativeProcessEvents, and kind 19 hands the holder's value to the observer. seen keeps
        // that order.
        run(17, handler, "decoder")
        run(18, handler, event)
        run(19, SubscriptionHolder("update"), Observer { seen.add(it) })
        assertEquals(listOf("decoder", event, "update"), seen)
    }

    /**
     * Builds a worker already bound to db, whose database wraps the given future. Kind 22 reads
     * that future's state.
     */
    private fun worker(db: String, source: CompletableFuture<Unit>) =
        TransactionEntry().apply { options = TransactionEntry.Task(TransactionEntry.Database(source), db) }

    @Test
    fun kind22FreesTheWorkerAndHandsWaitingWorkToIt() {
        val pool = TransactionRegistry()
        val worker = worker("db1", CompletableFuture())
        val idle = TransactionEntry()
        pool.pending.add(worker)
        pool.active.add(idle)
        pool.keyMap["db1"] = worker
        val waiting = TransactionEntry.Task(null, "db2")
        pool.queue.add(waiting)
        // The source is not cancelled, so kind 22 removes the worker from pending and reuses it
        // for the queued db2 task. The key map is rebound from db1 to db2, and the active set is
        // left holding only idle.
        run(22, pool, worker)
        assertSame(waiting, worker.options)
        assertEquals(mapOf("db2" to worker), pool.keyMap)
        assertEquals(setOf(idle), pool.active)
    }

    @Test
    fun kind22KeepsTheBindingWhileTheSourceIsCancelled() {
        val pool = TransactionRegistry()
        val worker = worker("db1", CompletableFuture<Unit>().apply { cancel(true) })
        pool.keyMap["db1"] = worker
        // With a cancelled source, the db1 binding stays in place and the worker is added to
        // active.
        run(22, pool, worker)
        assertEquals(setOf(worker), pool.active)
        assertSame(worker, pool.keyMap["db1"])
    }

    @Test
    fun kind23DropsTheFinishedOperation() {
        val controller = G_2()
        val operation = G_2.b_2()
        controller.b.add(operation)
        controller.c.add(operation)
        // Kind 23 removes the operation from both collections the test placed it in.
        run(23, controller, operation)
        assertTrue(controller.b.isEmpty() && controller.c.isEmpty())
    }

    @Test
    fun kind24StartsTheListensItsListenersNeed() {
        val engine = SyncEngine()
        val task = BundleTask(QueryTracker(engine))
        val query = Query("rooms")
        // With the flag false, only a local listen is made and the remote store watches nothing.
        run(24, task, QueryListener(query, false) {})
        assertTrue(engine.listens.containsKey(query) && engine.remote.watched.isEmpty())
        // A second listener on the same query with the flag true makes the remote store watch the
        // existing listen target. Both listeners end up on the one query entry.
        run(24, task, QueryListener(query, true) {})
        assertEquals(listOf(engine.listens[query]), engine.remote.watched.values.toList())
        assertEquals(2, task.tracker.listeners[query]!!.listeners.size)
    }

    @Test
    fun kind24RaisesTheLastSnapshotToANewListenerAndFlushes() {
        val tracker = QueryTracker(SyncEngine())
        val query = Query("rooms")
        val raised = ArrayList<ViewSnapshot>()
        // Each in-sync event adds a marker snapshot built with true.
        tracker.inSyncListeners.add(Runnable { raised.add(ViewSnapshot(true)) })
        run(24, BundleTask(tracker), QueryListener(query, false) {})
        val server = ViewSnapshot(false)
        tracker.listeners[query]!!.lastSnapshot = server
        // The first listener received nothing and raised no in-sync event. This one gets the
        // stored snapshot first and then one marker, giving two entries.
        run(24, BundleTask(tracker), QueryListener(query, false) { raised.add(it) })
        assertEquals(server, raised[0])
        assertEquals(2, raised.size)
    }

    @Test
    fun kinds25And26RegisterAndTellTheCallback() {
        val back = BackDispatcher()
        val callback = object : BackCallback {}
        // Kind 25 adds the callback to the dispatcher's observers. Kind 26 takes a map entry,
        // calls its key callback and passes it the state.
        run(25, back, callback)
        var state: StateHolder.State? = null
        run(26, mapOf(StateObserver.Callback { state = it } to 0).entries.first(), StateHolder.State.ACTIVE)
        assertEquals(listOf(callback), back.observers)
        assertEquals(StateHolder.State.ACTIVE, state)
    }

    private fun input(state: StateHolder.State) =
        ReplyHandler(Any(), Executors.direct()).Observer().apply { this.state = state }

    @Test
    fun kind27HandsAnActiveInputsBufferToTheCaller() {
        val input = input(StateHolder.State.ACTIVE)
        val caller = CallbackToFuture.Completer()
        // Kind 27 requests a buffer future for the caller. Completing that future completes the
        // caller with the same buffer and removes the future.
        run(27, input, caller)
        val buffer = InputBuffer(ArrayList())
        input.futures.single().complete(buffer)
        assertSame(buffer, caller.get())
        assertTrue(input.futures.isEmpty())
    }

    @Test
    fun kind27CancelsTheBufferWithItsCallerAndFailsWhileInactive() {
        val input = input(StateHolder.State.ACTIVE)
        val caller = CallbackToFuture.Completer()
        run(27, input, caller)
        val buffer = input.futures.single()
        // Cancelling the caller cancels the pending buffer future and removes it as well.
        caller.cancel(true)
        assertTrue(buffer.isCancelled && input.futures.isEmpty())
        val refused = CallbackToFuture.Completer()
        // An inactive input fails the caller. get wraps that failure in ExecutionException.
        run(27, input(StateHolder.State.INACTIVE), refused)
        val error = assertThrows(ExecutionException::class.java) { refused.get() }
        assertEquals("BufferProvider is not active.", error.cause!!.message)
    }

    @Test
    fun otherKindsDispatchTheEvent() {
        val dispatcher = EventDispatcher()
        val event = Event()
        var got: Event? = null
        dispatcher.listeners.add { got = it }
        // 99 matches no named kind, so the event is dispatched to the dispatcher's listeners.
        run(99, dispatcher, event)
        assertSame(event, got)
    }
}
