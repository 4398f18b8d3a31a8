/*
 * Plain JVM tests for RunnableTask, which dispatches on its integer kind to act on the target. One
 * test covers kinds that simply call one method on the target. The others cover kinds guarded by
 * state, by a compare-and-set mark or by a pending value, and kind 15, which always throws.
 * Assertions are gathered at the end of each test, after every run, so later runs must not undo
 * earlier effects.
 */
package app.dispatch

import android.util.Size
import app.dispatch4.SurfaceRequest
import org.junit.Assert.*
import org.junit.Test
import java.util.concurrent.TimeUnit.SECONDS

class RunnableTaskTest {
    private fun run(kind: Int, target: Any) = RunnableTask(target, kind).run()

    @Test
    fun kindsThatCallOneMethodReachTheirTarget() {
        // Each kind in this test calls one method on its target, and the results are checked
        // together at the end.
        val ready = ReadyCallback().also { run(0, it) }
        val rtsp = com.google.android.exoplayer2.source.rtsp.f_2().also { run(2, it) }
        val future = concurrent.FutureAdapter.CallbackFuture().also { run(5, it) }
        var ran = 0
        // Kind 9 hands the work to the executor lambda, which runs it inline, so ran becomes 1.
        run(9, loading.AsyncLoader({ it.run() }) { ran++ })
        val indexes = app.workers.IndexManagerHolder.IndexManager().apply { add("i") }
        // Kind 13 clears the index manager's entries.
        run(13, app.workers.IndexManagerHolder(indexes))
        val dash = androidx.media3.exoplayer.dash.DashMediaSource().also { run(16, it) }
        // Kind 17 runs the RetryTask, bringing ran to 2.
        run(17, retry.RetryTask { ran++ })
        val fonts = fonts.FontManagerHolder.Manager().also { run(21, fonts.FontManagerHolder(fonts.FontManagerHolder.Provider(it))) }
        val session = capture.RequestDispatcher().also { run(26, it) }
        run(20, tasks.TaskRunner.TaskCancelable())
        // Awaiting with a zero timeout passes only if the latch was already counted down.
        assertTrue(ready.ready.await(0, SECONDS) && rtsp.a && future.isCancelled && ran == 2 && indexes.entries().isEmpty())
        assertTrue(dash.b == false && fonts.prefetched && session.closed.isDone)
    }

    @Test
    fun k1k3k4k7k11CallOnlyWhileTheStateAllows() {
        val loader = app.tasks.ExoPlayerHolder.Loader()
        val period = app.tasks.ExoPlayerHolder(loader).also { run(1, it) }
        // A released holder makes no request, so the loader's only request is from the first
        // holder.
        run(1, app.tasks.ExoPlayerHolder(loader).apply { released = true })
        var told = false
        val link = connection.ConnectionHolder().apply { callback = Runnable { told = true } }
        // Kind 3 releases the link without calling its callback.
        run(3, link)
        val connected = connection.ConnectionCallback(Any()).also { run(4, it) }
        // Kind 4 marks a connection as disconnected only when it holds no connection.
        val dropped = connection.ConnectionCallback(null).also { run(4, it) }
        var cancelledOnCompletion = false
        // The task's body sees itself as cancelled when it runs.
        run(7, scheduling.ScheduledTask { cancelledOnCompletion = it.cancelled })
        val holder = observer.ObserverRegistry.ObserverHolder().apply { pendingAction = Runnable { throw IllegalStateException() } }
        // If the pending action throws, the exception propagates and the action stays set.
        assertThrows(IllegalStateException::class.java) { run(11, holder) }
        assertNotNull(holder.pendingAction)
        // A pending action that succeeds is cleared after it runs.
        run(11, holder.apply { pendingAction = Runnable {} })
        assertTrue(loader.requests == listOf(period) && link.released && !told)
        assertTrue(!connected.disconnected && dropped.disconnected && cancelledOnCompletion && holder.pendingAction == null)
    }

    @Test
    fun k6WritesTheMarkedKeysOnceAsASnapshot() {
        val user = persist.SyncedValue(persist.SyncedValue.Store(), "s")
        val keys = metadata.ResultCache.CancelableResult(user, true)
        keys.pendingWrite.set(Runnable {})
        keys.mapReference.reference.entries["k"] = "v"
        // The mark starts set, so this run writes the map under "s.internal-keys" and clears both
        // the mark and pendingWrite.
        run(6, keys)
        keys.mapReference.set(keys.mapReference.reference, true)
        run(6, keys)
        // The stored map still holds "v" after the entry changes to "w". Writes therefore store a
        // snapshot, and the third run writes nothing new because the mark has been cleared.
        keys.mapReference.reference.entries["k"] = "w"
        run(6, keys)
        assertEquals(mapOf("s.internal-keys" to mapOf("k" to "v")), user.store.written)
        assertTrue(keys.pendingWrite.get() == null && !keys.mapReference.isMarked)
    }

    @Test
    fun k8RetriesWithTheLatestRequestOrAsserts() {
        val initializer = render.SurfaceInitializer("session")
        // Kind 8 with no surface request fails an assertion.
        assertThrows(AssertionError::class.java) { run(8, initializer) }
        val request = SurfaceRequest(Size(1, 1))
        // With a request set, kind 8 configures exactly that request and does not retry.
        run(8, initializer.apply { surfaceRequest = request })
        assertTrue(initializer.configured === request && !initializer.retried)
    }

    @Test
    fun k10k18k19k24k25ActOnTheirParts() {
        val states = ArrayList<connectivity.ConnectivityState>()
        val status = connectivity.BundleTask.SyncStatus { states.add(it) }
        // Kind 10 disables the status, refreshes once and reports OFFLINE.
        run(10, connectivity.BundleTask(status))
        val item = androidx.appcompat.widget.Toolbar.ExpandedItem()
        // A Toolbar without a presenter is left unchanged, and one with a presenter ends with its
        // item not expanded.
        run(18, androidx.appcompat.widget.Toolbar())
        run(18, androidx.appcompat.widget.Toolbar().apply { h0 = androidx.appcompat.widget.Toolbar.ExpandedPresenter().apply { b = item } })
        var replied: Any? = 1
        // replied starts at 1, so kind 19's null reply is visible.
        run(19, plugin.PluginBinding(plugin.PluginBinding.Result { replied = it }))
        val posted = ArrayList<Runnable>()
        var followUps = 0
        val debouncer = capture.RequestProcessor { posted.add(it) }.SessionCallback().ClickDebouncer { followUps++ }
        // Two runs post their work, yet running everything posted gives exactly one follow-up.
        run(24, debouncer)
        run(24, debouncer)
        posted.forEach { it.run() }
        val listener = listeners.ListenerCallback().also { capture.ClientCertReply.activeListeners.add(it) }
        // Kind 25 removes the listener from activeListeners.
        run(25, listener)
        assertTrue(!status.enabled && status.refreshes == 1 && states == listOf(connectivity.ConnectivityState.OFFLINE) && !item.expanded)
        assertTrue(replied == null && followUps == 1 && listener !in capture.ClientCertReply.activeListeners)
    }

    @Test
    fun k15AlwaysThrows() {
        val memory = OutOfMemoryError()
        // An OutOfMemoryError is rethrown as a new OutOfMemoryError with a fixed message and the
        // original as its cause.
        val error = assertThrows(OutOfMemoryError::class.java) { run(15, memory) }
        val cause = IllegalStateException()
        // Any other throwable is wrapped in a RuntimeException with a fixed internal-error
        // message.
        val wrapped = assertThrows(RuntimeException::class.java) { run(15, cause) }
        assertTrue(error.cause === memory && error.message!!.startsWith("Firestore (25.1.3) ran out of memory") && wrapped.cause === cause)
        assertEquals("Internal error in Cloud Firestore (25.1.3).", wrapped.message)
    }
}
