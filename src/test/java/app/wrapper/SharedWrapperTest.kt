/*
 * Plain JVM tests for SharedWrapper as a time-ordered cue list, a one-event subtitle, a counter, a
 * service provider, an audio encoder's buffer callbacks, a scheduler flush and an event listener
 * adapter. The cue tests build groups with cues(start, end, items) and share resolver(), which
 * shows a from 100 to 200 and b from 300 with no end.
 */
package app.wrapper

import app.ads.*
import app.analytics.*
import app.collect.*
import app.dispatch.*
import app.dispatch5.*
import app.dispatch5.ReplyHandler
import app.executors.Executors
import app.listener.*
import app.listener.EventListener
import app.services.*
import app.text.*
import java.util.concurrent.atomic.*
import org.junit.Assert.*
import org.junit.Test

class SharedWrapperTest {
    /**
     * Marks a group with no end time; given as a start, it is rejected.
     */
    private val unset = Long.MIN_VALUE + 1

    private fun cues(start: Long, end: Long, vararg items: Any) = TimedCues(ArraySequence(*items), start, end)

    private fun resolver() = SharedWrapper(0).apply {
        addCues(cues(100, 200, "a"), 0)
        addCues(cues(300, unset, "b"), 0)
    }

    @Test
    fun addCuesKeepsStartOrderAndSaysWhetherTheGroupShowsNow() {
        val wrapper = SharedWrapper(0)
        assertTrue(wrapper.addCues(cues(100, 300, "a"), 150))
        assertFalse(wrapper.addCues(cues(200, 400, "b"), 150))
        // Group c also covers 150 yet returns false, because only the group with the latest start
        // at or before the time shows.
        assertFalse(wrapper.addCues(cues(50, 500, "c"), 150))
        // Groups stay sorted by start, whatever the insertion order.
        assertEquals(listOf(50L, 100L, 200L), (wrapper.target as List<*>).map { (it as TimedCues).startTimeUs })
        assertThrows(IllegalArgumentException::class.java) { wrapper.addCues(cues(unset, 0), 0) }
    }

    @Test
    fun cuesShowFromTheLatestStartedGroupUntilItEnds() {
        val wrapper = resolver()
        // At 250 nothing shows, since a ended at 200 and b starts at 300; at 1000 b still shows
        // because it has no end.
        assertEquals(listOf(listOf(), listOf("a"), listOf(), listOf("b")), listOf(50L, 150, 250, 1000).map { wrapper.getCuesAtTimeUs(it) })
        wrapper.discardCuesBeforeTimeUs(150)
        assertEquals(listOf("a"), wrapper.getCuesAtTimeUs(150))
        // Discarding before 1000 still leaves one group, just as the earlier discard kept a, which
        // showed at 150.
        wrapper.discardCuesBeforeTimeUs(1000)
        assertEquals(1, (wrapper.target as List<*>).size)
        wrapper.clear()
        assertTrue((wrapper.target as List<*>).isEmpty())
    }

    @Test
    fun cueChangeTimesAroundATime() {
        val wrapper = resolver()
        // The previous change at 300 is 300 itself, so the bound is inclusive; before any change
        // the answer is the unset marker.
        assertEquals(listOf(unset, 100L, 200L, 300L, 300L), listOf(50L, 150, 250, 300, 1000).map { wrapper.getPreviousCueChangeTimeUs(it) })
        // Past the last change the next change time is Long.MIN_VALUE.
        assertEquals(listOf(100L, 200L, 300L, Long.MIN_VALUE), listOf(50L, 150, 250, 1000).map { wrapper.getNextCueChangeTimeUs(it) })
    }

    @Test
    fun singleEventSubtitleShowsItsCuesAtAnyTime() {
        val wrapper = SharedWrapper(0)
        assertEquals(1, wrapper.eventTimeCount)
        assertEquals(0L, wrapper.getEventTime(0))
        assertEquals(-1, wrapper.getNextEventTimeIndex(5))
        // getCues ignores the time and returns the target itself.
        assertSame(wrapper.target, wrapper.getCues(123))
    }

    @Test
    fun counterOfKind12CountsUp() {
        val wrapper = SharedWrapper(12)
        wrapper.increment()
        wrapper.increment()
        assertEquals(2L, (wrapper.target as AtomicLong).get())
    }

    @Test
    fun hostPartsAreNotAvailable() {
        val wrapper = SharedWrapper(0)
        // Each host part throws NullPointerException for a wrapper of kind 0.
        listOf({ wrapper.config }, { wrapper.logger }, { wrapper.context }, { wrapper.clock }, { wrapper.scheduler })
            .forEach { assertThrows(NullPointerException::class.java) { it() } }
    }

    @Test
    fun providerMakesAClientOfTheHeldService() {
        val service = Service()
        assertSame(service, (SharedWrapper(ServiceHolder(service), 0).get() as ServiceClient).service)
    }

    private fun encoder() = ReplyHandler(Any(), Executors.direct())

    @Test
    fun endOfStreamBufferIsStampedMarkedAndSubmitted() {
        val encoder = encoder()
        val codecQueue = ArrayList<InputBuffer>()
        val buffer = InputBuffer(codecQueue)
        SharedWrapper(encoder, 0).onSuccess(buffer)
        // onSuccess marks the buffer as end of stream, stamps a positive timestamp, queues it on
        // the codec and leaves the encoder CONFIGURED.
        assertTrue(buffer.endOfStream && buffer.timestamp > 0)
        assertEquals(listOf(buffer), codecQueue)
        assertEquals(ReplyHandler.State.CONFIGURED, encoder.state)
    }

    @Test
    fun noBufferOrAnUnendedOnePutsTheEncoderInError() {
        val failed = encoder()
        val heard = ArrayList<Throwable>()
        val queue = ArrayList<Runnable>()
        failed.addObserver(videocapture.Recorder.AudioEncoderCallback(videocapture.Recorder(), futures.CallbackToFutureAdapter.Completer(), { heard += it }, null), queue::add)
        val error = RuntimeException()
        SharedWrapper(failed, 0).onFailure(error)
        // The error reaches the observer through its executor, so nothing is heard until the
        // queued runnable runs.
        assertTrue(heard.isEmpty() && queue.size == 1)
        queue[0].run()
        assertEquals(listOf(error), heard)
        val unended = encoder()
        val buffer = InputBuffer(ArrayList())
        // A cancelled termination future makes even a delivered buffer put the encoder in ERROR.
        buffer.terminationFuture.cancel(true)
        SharedWrapper(unended, 0).onSuccess(buffer)
        assertEquals(listOf(ReplyHandler.State.ERROR, ReplyHandler.State.ERROR), listOf(failed.state, unended.state))
    }

    @Test
    fun flushRunsTheSchedulersWorkAndNeedsAScheduler() {
        val scheduler = Scheduler()
        var ran = false
        scheduler.post { ran = true }
        SharedWrapper(AppContext(LoggerService(), scheduler)).flush()
        assertTrue(ran)
        // A context without a scheduler fails flush with IllegalStateException; a null context
        // already fails at construction.
        assertThrows(IllegalStateException::class.java) { SharedWrapper(AppContext(LoggerService(), null)).flush() }
        assertThrows(NullPointerException::class.java) { SharedWrapper(null as AppContext?) }
    }

    @Test
    fun eventListenerWrapperRegistersItsAdapter() {
        val client = AdsClient()
        val listener = object : EventListener {}
        val wrapper = SharedWrapper(client, listener)
        // Constructing the wrapper registers it as the client's listener adapter, and it wraps the
        // given listener.
        assertSame(wrapper, client.delegate.listener.wrapper)
        assertSame(listener, wrapper.target)
    }
}
