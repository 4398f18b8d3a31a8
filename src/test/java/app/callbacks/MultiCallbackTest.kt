/*
 * Tests MultiCallback, which pairs a target object with an integer kind and changes what then,
 * getScore, accept, apply, attachCompleter, onEvent, invoke, reply and onMessage do according to
 * both. Each test builds its collaborators fresh and wraps them in one or more MultiCallbacks. It
 * calls a single method, then checks the collaborator's state or what the call returned. Nothing
 * is shared between tests, so the tests can run in any order.
 */
package app.callbacks

import app.executors.Executors
import camera.*
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException
import concurrent.CallbackToFutureAdapter.Completer
import firebasecore.Timestamp
import media.*
import mediacodec.*
import model.*
import model.MutableDocument.DocumentType.*
import org.junit.Assert.*
import org.junit.Test
import proto.DocumentsResponse.Document
import text.*

class MultiCallbackTest {
    // Uses whole seconds with zero nanoseconds, so an expected version equals the one a read
    // records when both are built from the same seconds value.
    private fun version(seconds: Long) = SnapshotVersion(Timestamp(seconds, 0))

    // Wraps one document in an already completed Task and passes it to kind 8's then, which
    // records its version in the given transaction. The name defaults to "a", so repeated calls
    // read the same key.
    private fun read(transaction: Any, type: MutableDocument.DocumentType, seconds: Long, name: String = "a") =
        MultiCallback(transaction, 8).then(Tasks.forResult(listOf(MutableDocument(DocumentKey(name), type, version(seconds), null))))

    @Test
    fun thenK8RecordsReadVersionsAndAbortsOnAChange() {
        val transaction = core.Transaction()
        // Two reads of "a", both at version 5, are accepted because the second matches the version
        // already recorded.
        read(transaction, FOUND_DOCUMENT, 5)
        read(transaction, FOUND_DOCUMENT, 5)
        // A NO_DOCUMENT read of "b" at version 7 is recorded as SnapshotVersion.NONE, not as 7, as
        // the next assertion requires.
        read(transaction, NO_DOCUMENT, 7, "b")
        assertEquals(mapOf(DocumentKey("a") to version(5), DocumentKey("b") to SnapshotVersion.NONE), transaction.readVersions)
        // A later read of "a" at version 6 conflicts with the recorded 5 and must throw with code
        // ABORTED.
        val e = assertThrows(FirebaseFirestoreException::class.java) { read(transaction, FOUND_DOCUMENT, 6) }
        assertEquals(FirebaseFirestoreException.Code.ABORTED, e.code)
    }

    @Test
    fun thenElseDecodesTheDocumentsOrRefreshesTokensOnAuthFailure() {
        // Both providers must have forceRefresh set after the UNAUTHENTICATED failure below.
        val tokens = List(2) { remote.Datastore.TokenProvider() }
        val datastore = remote.Datastore(remote.Datastore.Channel(tokens[0], tokens[1]))
        // The response's read time is 9 and document "a" carries 3, while "b" has neither fields
        // nor a time. The expected versions are therefore 3 for "a" and the read time 9 for "b".
        val response = proto.DocumentsResponse(Timestamp(9, 0), listOf(Document("a", mapOf(), Timestamp(3, 0)), Document("b", null, null)))
        val docs = MultiCallback(datastore, 0).then(Tasks.forResult(response)) as List<*>
        assertEquals(listOf(version(3), version(9)), docs.map { (it as MutableDocument).version })
        val denied = FirebaseFirestoreException("no", FirebaseFirestoreException.Code.UNAUTHENTICATED)
        // assertSame shows that the failing Task's own exception is rethrown, not wrapped.
        assertSame(denied, assertThrows(Exception::class.java) { MultiCallback(datastore, 0).then(Tasks.forException(denied)) })
        assertTrue(tokens.all { it.forceRefresh })
    }

    @Test
    fun thenOfASubscriberUnsubscribesTheTopic() {
        val subscriber = topics.TopicsSubscriber()
        subscriber.scheduleTopicOperation(topics.TopicOperation("S", "news"))
        // then on a subscriber with a pending operation for "news" must return a successful task
        // and leave no topics behind.
        assertTrue(MultiCallback("news", 0).then(subscriber).isSuccessful && subscriber.topics.isEmpty())
    }

    @Test
    fun getScoreRanksSupportedThenUnsupportedThenFailedQueries() {
        val codec = MediaCodecInfo("c", "video/avc")
        // A codec whose format query throws DecoderQueryException, used to reach the lowest score.
        val failing = object : MediaCodecInfo("f", "") {
            override fun isFormatSupported(format: Format) = throw MediaCodecUtil.DecoderQueryException(null)
        }
        val avc = MultiCallback(Format("video/avc"), 0)
        // Expected ranking: 1 when the codec supports the MIME type, 0 when it does not, and -1
        // when the query throws.
        assertEquals(listOf(1, 0, -1), listOf(avc.getScore(codec), MultiCallback(Format("audio/mp4a"), 0).getScore(codec), avc.getScore(failing)))
    }

    @Test
    fun acceptKeepsEverySampleAndWritesThoseFromTheSeek() {
        val extractor = SubtitleExtractor()
        // seekTimeUs becomes 100 only after the first sample, so 10 is written. Then 50 is skipped
        // as earlier than the seek, and 100 is written, giving the output 10 and 100.
        listOf(10L, 50L, 100L).forEach { MultiCallback(extractor, 0).accept(CuesWithTiming(it, listOf("c"), 5)); extractor.seekTimeUs = 100 }
        assertEquals(listOf(10L, 100L), extractor.output.map { it.timeUs })
        // Every sample is still stored, including the skipped one at index 1, and its data is the
        // CueEncoder encoding of the cues and duration.
        assertTrue(extractor.samples.size == 3 && extractor.samples[1].data.contentEquals(CueEncoder.encode(listOf("c"), 5)))
    }

    @Test
    fun applyAndAttachCompleterWorkTheFocusControlAndEncoder() {
        // A direct executor runs submitted work inline, so results are visible as soon as each
        // call returns.
        val control = CameraControl(Executors.direct())
        val state = CapturePipeline.PipelineState()
        val completer = Completer<Any?>()
        // AeModeTask's apply returns a future that is already done and has turned the AE mode on.
        assertTrue(MultiCallback(CapturePipeline.AeModeTask(control), 0).apply(null).isDone && control.focusMeteringControl.aeModeOn)
        // attachCompleter returns a label string, and the precapture task completes the completer
        // at once and sets both trigger flags.
        assertEquals("AePreCapture", MultiCallback(CapturePipeline.AePreCaptureTask(control, state), 0).attachCompleter(completer))
        assertTrue(completer.isDone && state.precaptureTriggered && control.focusMeteringControl.aePrecaptureTriggered)
        val input = app.dispatch5.ReplyHandler(Any(), Executors.direct()).Observer()
        // This call is made before the state is ACTIVE and must add no future, which is why the
        // count below is 1.
        assertEquals("acquireBuffer", MultiCallback(input, 10).attachCompleter(completer))
        input.state = app.state.StateHolder.State.ACTIVE
        // Once the observer is ACTIVE, a second attach queues exactly one future.
        MultiCallback(input, 10).attachCompleter(Completer())
        assertEquals(1, input.futures.size)
    }

    @Test
    fun onEventAndInvokeTellTheListeners() {
        val got = ArrayList<Any>()
        // One object implements both listener interfaces, so all three paths write into the same
        // list in call order.
        val listener = object : Player.Listener, MediaPlayback.Listener {
            override fun onVideoSizeChanged(videoSize: video.VideoSize) { got.add(videoSize) }
            override fun onPlaybackStateChanged(playbackState: Int, playWhenReady: Boolean) { got.add(playbackState to playWhenReady) }
            override fun onVideoSizeChanged(videoSize: MediaVideoSize) { got.add(videoSize) }
        }
        MultiCallback(video.VideoSize(1, 2), 0).onEvent(listener)
        // Kind 22 reports PlaybackInfo(true, 3) as playback state 3 with playWhenReady true.
        MultiCallback(exo.PlaybackInfo(true, 3), 22).invoke(listener)
        MultiCallback(MediaVideoSize(3, 4), 0).invoke(listener)
        assertEquals(listOf(video.VideoSize(1, 2), 3 to true, MediaVideoSize(3, 4)), got)
    }

    @Test
    fun replyAndOnMessageK6ReportResultsAndErrors() {
        val got = ArrayList<Any?>()
        // Records "ok" on success and the message on error, so the order of results can be
        // checked.
        val callback = MultiCallback(object : inapppurchase.PurchaseCallbackApi.VoidResult {
            override fun success() { got.add("ok") }
            override fun error(error: Throwable) { got.add(error.message) }
        }, 0)
        // Three replies in order. A list with code "code" and message "m" reports error "m", and a
        // list holding only null reports success. A non-list "x" reports an error whose message is
        // removed and checked below.
        listOf(listOf("code", "m", null), listOf(null), "x").forEach { callback.reply(it) }
        // Kind 6 passes the first argument to the HostApi and replies with the result in a list:
        // "a" gives ["a!"].
        MultiCallback(hostapi.HostApi { it + "!" }, 6).onMessage(arrayListOf("a")) { got.add(it) }
        // When the HostApi throws, the reply is a list whose first element is the exception's
        // class name.
        MultiCallback(hostapi.HostApi { error("bad") }, 6).onMessage(arrayListOf("a")) { got.add((it as List<*>)[0]) }
        // Index 2 holds the error from the non-list reply "x", and it must mention
        // onPurchasesUpdated.
        assertTrue("onPurchasesUpdated" in got.removeAt(2) as String)
        assertEquals(listOf("m", "ok", listOf("a!"), "IllegalStateException"), got)
    }
}
