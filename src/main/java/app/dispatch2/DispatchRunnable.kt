package app.dispatch2

import android.app.job.JobParameters
import android.media.MediaCodec
import android.net.Uri
import android.view.Surface
import androidx.fragment.app.G_2
import app.audio.AudioException
import app.back.BackCallback
import app.back.BackDispatcher
import app.bundles.BundleTask
import app.bundles.QueryListener
import app.bundles.QueryTracker
import app.callbacks.PlaybackException
import app.callbacks.PlaybackHandler
import app.callbacks.PlayerImpl
import app.callbacks.PlayerMessage
import app.callbacks.TimestampHolder
import app.capture.ConnectionCallback
import app.capture.ImageInfo
import app.checks.Checks
import app.crashlytics.CrashlyticsReporter
import app.dispatch4.CameraLog
import app.dispatch4.CaptureResult
import app.dispatch4.Pipeline
import app.dispatch4.Result
import app.dispatch4.SurfaceEvent
import app.dispatch4.SurfaceRequest
import app.dispatch5.Event
import app.dispatch5.EventDispatcher
import app.dispatch5.ReplyHandler
import app.errors.ReplyErrors
import app.events.SourceEvent
import app.executors.Executors
import app.firebase.FirebaseAppHandle
import app.firestore.FirestoreHost
import app.firestore.FirestoreInstances
import app.firestore.FirestoreLogger
import app.firestore.FirestoreReply
import app.firestore.QueryReply
import app.futures.CallbackToFuture
import app.futures.FutureUtils
import app.handlers.HandlerRunnable
import app.image.ImageReaderProxy
import app.image.ListenerRegistry
import app.image.StateObserver
import app.observers.Observer
import app.options.ChannelOptions
import app.pigeon2.PigeonChannel
import app.pigeon2.PigeonReply
import app.pigeon2.PigeonRequest
import app.pool.Preconditions
import app.pool.PoolConsumer
import app.recorder.Recorder
import app.report.ReportBundle
import app.sources.SourceHandler
import app.state.StateHolder
import app.subscriptions.SubscriptionHolder
import app.threads.Threads
import app.transactions.TransactionContext
import app.transactions.TransactionEntry
import app.transactions.TransactionRegistry
import app.transactions.TransactionTracker
import app.util.Logger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.Objects

/**
 * Runs one of many unrelated actions chosen by kind, casting payload and argument to whatever
 * types that kind expects, so a mismatched pairing fails only when run() executes, with a
 * ClassCastException. Any kind not matched by 0 to 28, including negative values, falls to the
 * final branch, which treats payload as an EventDispatcher and argument as an Event.
 */
class DispatchRunnable(val kind: Int, val payload: Any?, val argument: Any?) : Runnable {

    /**
     * Nothing is returned, and exceptions thrown by a branch propagate to whoever runs this
     * Runnable, except in kinds 12 and 13, which catch them and report them.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // pending is cleared before complete is called, so any code reached from complete
                // already sees the session as not pending.
                val session = payload as MediaSaver.Session
                session.pending = false
                session.complete(argument as Uri)
            }
            // Here the roles are swapped: argument is the listener and payload is the image handed
            // to it.
            1 -> (argument as ImageReaderProxy.Listener).onImage(payload as androidx.camera.core.e_2)
            2 -> (payload as SurfaceRequest.Request).fire(argument as CaptureResult)
            3 -> (payload as PoolConsumer).accept(SurfaceEvent(3, argument as Surface))
            4 -> {
                // The main-thread check runs before the session is read. An aborted session drops
                // the result silently. Otherwise, the capture future must already be done, or
                // checkState throws with the given message, and then finish() runs before the
                // result is passed on.
                val session = (payload as ImageInfo).session
                Threads.checkMainThread()
                if (!session.aborted) {
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", session.capture.future.isDone)
                    session.finish()
                    val result = argument as Result
                    Threads.checkMainThread()
                    val callback = session.callback
                    // The callback is not invoked on this thread. A TaskRunnable of kind 9
                    // carrying the callback and result is queued on the executor the callback
                    // supplies.
                    callback.executor().execute(TaskRunnable(9, callback, result))
                }
            }
            5 -> {
                // This mirrors kind 4, but argument is a closable. An aborted session closes it
                // here, because no callback will receive it. Otherwise ownership passes to the
                // callback through a HandlerRunnable of kind 5 on the callback's executor.
                val session = (payload as ImageInfo).session
                Threads.checkMainThread()
                val aborted = session.aborted
                val closable: AutoCloseable = argument as androidx.camera.core.d_2
                if (aborted) {
                    closable.close()
                } else {
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", session.capture.future.isDone)
                    session.finish()
                    val callback = session.callback
                    callback.executor().execute(HandlerRunnable(5, callback, closable))
                }
            }
            6 -> {
                // Both the stage and the sink are checked for null, and requireNonNull throws
                // NullPointerException if either is null. Only after both checks is the stage
                // completed.
                val stage = (payload as ConnectionCallback).stage()
                Objects.requireNonNull(stage)
                Objects.requireNonNull(argument as Pipeline.Sink)
                stage.complete()
            }
            7 -> {
                payload as PigeonChannel.Handler
                argument as PigeonReply
            }
            8 -> {
                // The exception is forwarded to the delegate reached through the request's
                // listener and its owner. The delegate is not wrapped or checked for null.
                val delegate = (payload as PigeonRequest).listener.owner.delegate
                delegate.onError(argument as Exception)
            }
            9 -> {
                val bundle = argument as ReportBundle
                (payload as CrashlyticsReporter).submit(bundle)
            }
            10 -> (payload as ListenerRegistry).observable.swap(argument as ListenerRegistry.Listener)
            11 -> FlutterFirebasePluginRegistry.b(payload as FirebaseAppHandle, argument as TaskCompletionSource<Void>)
            12 -> {
                // payload true selects DEBUG logging, and anything else selects WARN. The level is
                // set globally on FirestoreLogger before the reply is built.
                val enabled = payload as Boolean
                val client = argument as FirestoreReply
                try {
                    if (enabled) FirestoreLogger.level = FirestoreLogger.Level.DEBUG
                    else FirestoreLogger.level = FirestoreLogger.Level.WARN
                    // Inserting null at index 0 shifts any existing values right, so [a] becomes
                    // [null, a] before the list is sent through the callback.
                    client.values.apply {
                        add(0, null)
                        client.callback.reply(this)
                    }
                } catch (e: Exception) {
                    // Any exception, including one thrown while replying, is routed to
                    // ReplyErrors.report with the same client and is not rethrown.
                    ReplyErrors.report(client, e)
                }
            }
            13 -> {
                val query = payload as FirestoreHost.FirestoreQuery
                val client = argument as QueryReply
                try {
                    // Tasks.await blocks the calling thread until the load task finishes, and it
                    // throws if called on the main thread. A failed load surfaces as an exception
                    // that the catch below reports.
                    Tasks.await(FirestoreInstances.instance(query).load())
                    client.values.apply {
                        add(0, null)
                        client.callback.reply(this)
                    }
                } catch (e: Exception) {
                    ReplyErrors.report(client, e)
                }
            }
            14 -> {
                (payload as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            15 -> {
                // Applies a playback update only once every outstanding update is counted down.
                // With pendingUpdates at 2 and two updates of count 1, the first leaves 1 and only
                // records position and mode. The second reaches 0 and applies its info.
                val impl = payload as PlayerImpl
                val update = argument as PlaybackHandler.Update
                var hasPlaylistUpdate = false

                impl.pendingUpdates -= update.count
                val pendingUpdates = impl.pendingUpdates
                // Position and mode carry over between batched updates, and a later update that
                // carries a field replaces an earlier one.
                if (update.hasPosition) {
                    impl.pendingPosition = update.position
                    impl.hasPendingPosition = true
                }
                if (update.hasMode) {
                    impl.pendingMode = update.mode
                }
                if (pendingUpdates == 0) {
                    val timeline = update.info.timeline
                    // If the timeline goes from non-empty to empty, the masking window index
                    // resets to -1 and the masking position resets to 0.
                    if (!impl.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        impl.maskingWindowIndex = -1
                        impl.maskingWindowPositionMs = 0
                    }
                    if (!timeline.isEmpty()) {
                        // The per-item timelines must match the playlist one for one, and
                        // Checks.check is given the size comparison. Item i then receives timeline
                        // i.
                        val timelines = (timeline as TimestampHolder).timelines.asList()
                        Checks.check(timelines.size == impl.playlist.size)
                        for (i in timelines.indices) {
                            impl.playlist[i].timeline = (timelines[i])
                        }
                    }
                    // This value is passed unchanged to updatePlaybackInfo whenever no
                    // discontinuity position is computed below.
                    var positionDiscontinuityPositionUs = -9223372036854775807L
                    if (impl.hasPendingPosition) {
                        // A discontinuity is counted only when a pending position exists and
                        // either the media period id or the start position differs from the
                        // current playback info.
                        hasPlaylistUpdate = (update.info.mediaPeriodId != impl.playbackInfo.mediaPeriodId
                                || update.info.startPositionUs != impl.playbackInfo.positionUs)

                        if (hasPlaylistUpdate) {
                            positionDiscontinuityPositionUs =
                                if (timeline.isEmpty() || update.info.mediaPeriodId.isAd) {
                                    update.info.startPositionUs
                                } else {
                                    val periodId = update.info.mediaPeriodId
                                    timeline.getPeriodByUid(periodId.periodUid, impl.tempPeriod)
                                    update.info.startPositionUs + impl.tempPeriod.positionInWindowUs
                                }
                        }
                    }
                    // The flag is cleared, so the next batch computes a discontinuity only if it
                    // brings its own position.
                    impl.hasPendingPosition = false;
                    impl.updatePlaybackInfo(
                        update.info,
                        1,
                        impl.pendingMode, false, hasPlaylistUpdate,
                        impl.pendingPosition,
                        positionDiscontinuityPositionUs,
                        -1
                    );
                }
            }
            16 -> {
                val message = argument as PlayerMessage
                payload as PlaybackHandler
                try {
                    // Only acquires and releases the message's monitor.
                    synchronized(message) {}
                    try {
                        // markProcessed(true) runs in finally, so the message is marked processed
                        // even when deliver throws.
                        message.target.deliver(message.windowIndex, message.positionMs)
                    } finally {
                        message.markProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            17 -> (payload as SourceHandler).listener.owner.analytics.onLogsSubmitted(argument as String)
            18 -> {
                val handler = payload as SourceHandler
                val event = argument as SourceEvent
                // Only acquires and releases the event's monitor.
                synchronized(event) {}
                // Events are processed only after the empty monitor block above completes.
                handler.listener.owner.analytics.nativeProcessEvents(event)
            }
            19 -> (argument as Observer).dispatch((payload as SubscriptionHolder).event)
            20 -> {
                val recorder = payload as Recorder
                val error = argument as Throwable
                // Every error is logged, but only an AudioException is forwarded to the recorder's
                // audio error callback.
                CameraLog.error("Recorder", "Error occurred after audio source started.", error)
                if (error is AudioException) recorder.audioErrorCallback.accept(error)
            }
            21 -> {
                val tracker = payload as TransactionTracker
                val transaction = argument as TransactionContext

                // The cast yields null when the option is missing or is not a Boolean. Only an
                // explicit true, combined with transaction.inTransaction(), counts as being in a
                // transaction.
                val inTransactionOption = transaction.getOption("inTransaction") as? Boolean
                val inTransaction = inTransactionOption == true && transaction.inTransaction()

                // A manual transaction is one in a transaction with no transactionId option. It
                // gets the next counter value, so a counter at 4 makes currentId 5. A non-Int
                // transactionId makes the cast throw.
                val hasManualTransaction = inTransaction && ((transaction.getOption("transactionId") as Int?) == null)
                if (hasManualTransaction) tracker.currentId = ++tracker.counter

                if (!tracker.track(transaction)) {
                    // If tracking is refused, a freshly assigned id is withdrawn, but the counter
                    // keeps its increment.
                    if (hasManualTransaction) tracker.currentId = null
                } else {
                    if (hasManualTransaction) transaction.update(hashMapOf("transactionId" to tracker.currentId))
                    else {
                        // currentId is cleared only when inTransaction is explicitly false, and a
                        // missing option leaves it untouched.
                        if (inTransactionOption == false) tracker.currentId = null
                        transaction.update(null)
                    }
                }
            }
            22 -> {
                val transaction = argument as TransactionEntry
                // All changes happen under the registry's lock. active is copied before the
                // transaction is added, so the loop below re-adds only entries that were already
                // active.
                synchronized(payload as TransactionRegistry) {
                    var active = HashSet((payload as TransactionRegistry).active)
                    (payload as TransactionRegistry).pending.remove(transaction)
                    (payload as TransactionRegistry).active.add(transaction)
                    // The id's key is removed unless the transaction's listener source is
                    // cancelled. A cancelled source keeps its key in keyMap.
                    if (transaction.options == null
                        || transaction.options!!.listener == null
                        || !transaction.options!!.listener!!.source.isCancelled()
                    ) {
                        if (transaction.options?.id() != null) (payload as TransactionRegistry)
                            .keyMap.remove(transaction.options?.id())
                    }

                    (payload as TransactionRegistry).addEntry(transaction)
                    // The new transaction is added first, then every previously active entry, in
                    // HashSet iteration order, which is unspecified.
                    for (entry in active) {
                        (payload as TransactionRegistry).addEntry(entry)
                    }
                }
            }
            23 -> {
                val bridge = payload as G_2
                val listener = argument as G_2.b_2
                bridge.b.remove(listener)
                bridge.c.remove(listener)
            }
            24 -> {
                // Registers listener for its query. The first listener for a query creates its
                // state and picks an initializing action according to requiresWatch(). Later
                // listeners require an action only when none of the existing ones requires watch
                // and the new one does.
                val tracker = (payload as BundleTask).tracker
                val listener = argument as QueryListener
                val query = listener.query

                var requiredAction = QueryTracker.Action.NO_ACTION_REQUIRED
                var entry = tracker.listeners[query] as QueryTracker.QueryState?
                if (entry == null) {
                    entry = QueryTracker.QueryState()
                    tracker.listeners[query] = entry
                    requiredAction = if (listener.requiresWatch()) {
                        QueryTracker.Action.INITIALIZE_LOCAL_LISTEN_AND_REQUIRE_WATCH_CONNECTION
                    } else {
                        QueryTracker.Action.INITIALIZE_LOCAL_LISTEN_ONLY
                    }
                } else {
                    var needsRemote = false
                    for (queryListener in entry.listeners) {
                        if (queryListener.requiresWatch()) {
                            needsRemote = true
                            break
                        }
                    }
                    if (!needsRemote && listener.requiresWatch()) {
                        requiredAction = QueryTracker.Action.REQUIRE_WATCH_CONNECTION_ONLY
                    }
                }

                entry.listeners.add(listener)
                // The listener takes the tracker's current token before any snapshot decision, and
                // shouldRaise receives that token.
                listener.token = tracker.token

                val snapshot = listener.snapshot
                // A stored snapshot is raised at most once, only if it has not been raised yet and
                // shouldRaise accepts it.
                val raisedNewEvent =
                    if (snapshot != null && !listener.raised && listener.shouldRaise(snapshot, listener.token)) {
                        listener.raise(listener.snapshot!!)
                        true
                    } else false

                com.google.firebase.storage.z_2.d("onOnlineStateChanged() shouldn't raise an event for brand-new listeners.", !raisedNewEvent)
                val lastSnapshot = entry.lastSnapshot
                // If the query already has a last snapshot that this listener would raise for, the
                // tracker is flushed.
                if (lastSnapshot != null && listener.shouldRaiseFor(lastSnapshot)) {
                    tracker.flush()
                }

                // Dispatches on the declaration order of the action constants.
                when (requiredAction.ordinal) {
                    0 -> {
                        tracker.session.startListen(query, true)
                    }

                    1 -> {
                        tracker.session.startListen(query, false)
                    }

                    2 -> {
                        tracker.session.logAction("listenToRemoteStore")
                        // The key check runs before the remote listen, and the result is passed
                        // along with the query.
                        val isFirstAttempt = tracker.session.listens.containsKey(query)
                        com.google.firebase.storage.z_2.d("This is the first listen to query: %s", isFirstAttempt, query)

                        // The target is looked up by the query's canonical id and handed to the
                        // remote listener. Ordinals above 2 make no session call.
                        val target = tracker.session.queryEngine.targetFor(query.canonicalId())
                        tracker.session.remote.listen(target)
                    }
                }
            }
            25 -> {
                payload as BackDispatcher
                // The callback is registered with the back dispatcher through
                // addObserverForBackInvoker.
                payload.addObserverForBackInvoker(argument as BackCallback)
            }
            26 -> {
                ((payload as Map.Entry<*, *>).key as StateObserver.Callback).onState(argument as StateHolder.State)
            }
            27 -> {
                // Only the ACTIVE state creates a buffer future. It is propagated to the completer
                // and recorded in futures, and completion is handled both through a kind-28
                // TaskRunnable run directly on the completer and a kind-26 HandlerRunnable on the
                // owner's executor.
                val bufferInput = payload as ReplyHandler.Observer
                val completer = argument as CallbackToFuture.Completer
                if (bufferInput.state == StateHolder.State.ACTIVE) {
                    val owner = bufferInput.owner
                    val bufferFuture = owner.newFuture()
                    FutureUtils.propagate(bufferFuture, completer)
                    completer.addListener(TaskRunnable(28, bufferInput, bufferFuture), Executors.direct())
                    bufferInput.futures.add(bufferFuture)
                    bufferFuture.addListener(HandlerRunnable(26, bufferInput, bufferFuture), owner.executor)
                } else if (bufferInput.state == StateHolder.State.INACTIVE) {
                    // INACTIVE and any other state fail the completer at once with an
                    // IllegalStateException, and no future is created.
                    completer.fail(IllegalStateException("BufferProvider is not active."))
                } else {
                    completer.fail(IllegalStateException("Unknown state: " + bufferInput.state))
                }
            }

            28 -> {
                val holder: ReplyHandler.Holder = payload as ReplyHandler.Holder
                // Dispatches on the declaration order of the owner's state constants.
                when (holder.owner.state.ordinal) {
                    // States 0, 7 and 8 ignore the error. argument is cast only in the reporting
                    // branch, so a wrong argument type fails only for states 1 to 6.
                    0, 7, 8 -> {}
                    1, 2, 3, 4, 5, 6 -> {
                        val error = argument as MediaCodec.CodecException
                        // The codec error is reported with code 1, its message and the exception
                        // itself. An ordinal outside 0 to 8 throws instead.
                        holder.owner.reportError(1, error.message, error)
                    }
                    else -> throw IllegalStateException("Unknown state: " + holder.owner.state)
                }
            }

            else -> {
                (payload as EventDispatcher).dispatch((argument as Event))
            }
        }
    }

    /**
     * Builds a kind-7 runnable with the handler as payload and the reply as argument.
     */
    constructor(handler: PigeonChannel.Handler, reply: PigeonReply, options: ChannelOptions) : this(
        7, handler,
        reply,
    )
}
