/*
 * Runs one of many unrelated deferred jobs, chosen by mode, so a single Runnable type can carry
 * work for Firebase, Firestore, camera focus and zoom, video encoding, audio streams, WebView
 * callbacks and media playback. The three untyped slots first, second and third are cast inside
 * each branch to whatever that mode expects. A wrong pairing of mode and arguments fails with a
 * ClassCastException as soon as run() starts. Most branches report their outcome through a
 * completion object passed in a slot rather than by throwing. The branches share no state, and
 * every value they act on comes from the three slots.
 */
package app.tasks

import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Rational
import android.webkit.ClientCertRequest
import android.webkit.WebView
import app.adapter.CallbackToFutureAdapter
import app.audio.AudioSourceHolder
import app.audio.AudioStreamContract
import app.audiocompat.AudioRouting
import app.bridge.ExecutorWrapper
import app.bridge.ResultCallback
import bundle.BundleMetadata
import app.bundle.BundleReader
import app.bundle.BundleSession
import app.callback.CompletionCallback
import camera.FocusControl
import app.camera.FocusResultListener
import app.camera.FocusTimeoutTask
import app.camera.ScheduledRunnable
import core.ZoomControl
import collections.Lists
import app.futures.CallbackToFuture
import app.core.EncoderParams
import app.dispatch3.DispatchRunnable
import app.dispatch3.DispatchAdapter
import app.dispatch4.CameraLog
import app.dispatch4.CameraOperations
import app.dispatch4.FocusResult
import app.dispatch4.MeteringPointList
import app.dispatch4.SurfaceRequest
import app.firebase.FirebaseAppHandle
import app.firebasecore.CoreMessages
import coreplugin.PluginRegistry
import app.errors.ReplyErrors
import firestoreutils.PigeonConverters
import firestoreplugin.FirestoreMessages
import firestoreplugin.FirestoreInstances
import app.firestore.FirestoreReply
import app.firestoretypes.ListOptions
import app.firestoretypes.SyncEvent
import app.firestoretypes.SyncListener
import firestoreutil.FirestoreLogger
import app.firestoreutil.TaskContinuation
import app.futures.FutureUtils
import futures.ImmediateFuture
import app.intents.IntentHandler
import app.messaging.ChannelRequest
import executor.SerialExecutor
import app.registry.EntryDispatcher
import app.registry.ResponseKey
import plugin.channel.ChannelDispatcher
import firestorecore.FirestoreClient
import app.sync.CallableTask
import app.pool.Preconditions
import encoder.VideoEncoderSession
import app.video.SessionConfiguredCallback
import app.video.SessionResolver
import app.video.SurfaceResolver
import app.video.VideoEncoderConfig
import videocapture.Recorder
import webview.PageReplyHandler
import webview.BaseRegistrar
import webview.WebViewRegistrar
import webview.WebViewClientProxy
import zoom.ZoomState
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.messaging.FirebaseMessaging
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.io.IOException
import java.util.AbstractMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Holds the arguments for one queued job. Each mode reads the three slots differently: mode 0
 * expects send arguments, a sender and a reply handler, while mode 16 expects a focus handler, a
 * completer and metering points. Callers must build the instance with the types the branch for
 * that mode casts to.
 */
class TaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val mode: Int,
) : Runnable {

    /**
     * Executes the branch for mode exactly once per call. Modes 0 through 16 have their own
     * branches, and any other value falls through to the zoom branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The mode number alone chooses the work. Changing what a number means requires changing
        // every place that builds a TaskRunnable with that number.
        when (mode) {
            0 -> {
                val args = first as PigeonSender.SendArgs
                // Only the id and payload are taken from the arguments. The reply handler in third
                // receives whatever the sender answers.
                val id = args.id
                (second as PigeonSender).send(id, args.payload, third as ReplyHandler)
                return
            }
            1 -> {
                val holder = first as ExecutorWrapper
                val callback = third as ResultCallback
                val task = second as Runnable
                // The task and its callback are wrapped together so they run on the holder's
                // executor rather than on the thread that called run().
                holder.executor.execute(DispatchRunnable(1, task, callback))
                return
            }
            2 -> {
                val appName = first as String?
                val enabled = second as Boolean?
                val completion = third as TaskCompletionSource<Any?>
                try {
                    // Any failure, including an app name that cannot be resolved, is caught below
                    // and passed to the completion source instead of escaping run().
                    FirebaseAppHandle.forName(appName).setDataCollectionEnabled(enabled)
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
                return
            }
            3 -> {
                val app = second as FirebaseAppHandle
                val completion = third as TaskCompletionSource<Any?>
                try {
                    // The deleted check comes before each read from the app, so a deleted app
                    // fails the completion rather than producing a partial result.
                    app.checkNotDeleted()
                    val name = app.name
                    app.checkNotDeleted()
                    val options = PluginRegistry.toOptionsMessage(app.options)
                    val dataCollectionEnabled = app.isDataCollectionEnabled()
                    // Tasks.await blocks this thread until the plugin constants are ready, so this
                    // branch must not run on the main thread. A failed constants task rethrows
                    // here and lands in the catch below.
                    val constants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    val result = CoreMessages.AppInitResult()
                    // The null checks on the name and the constants turn a missing value into an
                    // IllegalStateException. The catch block delivers it as the completion's
                    // failure.
                    if (name == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    result.name = name
                    result.options = options
                    result.dataCollectionEnabled = dataCollectionEnabled
                    if (constants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    result.pluginConstants = constants
                    completion.setResult(result)
                } catch (e: Exception) {
                    completion.setException(e)
                }
                return
            }
            4 -> {
                val app = first as FirestoreMessages.FirestoreApp
                val request = second as FirestoreMessages.DocumentRequest
                val reply = third as FirestoreReply
                try {
                    // The write targets the document at request.path in the Firestore instance
                    // that matches the app message.
                    val document = FirestoreInstances.getFirestore(app).document(request.path)
                    val data = request.data
                    // A request without data fails with a NullPointerException, which ReplyErrors
                    // reports like any other error.
                    Objects.requireNonNull(data)
                    val merge = request.options.merge
                    val task: Task<*>
                    // Set options are chosen in order. Merge true uses MERGE_ALL. Otherwise a
                    // non-null mergeFields list merges only those field paths, and if both are
                    // absent the document is overwritten. For example, merge null with mergeFields
                    // ["a"] merges only field a.
                    if (merge != null && merge) {
                        task = document.set(data, ListOptions.MERGE_ALL)
                    } else {
                        val mergeFields = request.options.mergeFields
                        if (mergeFields != null) {
                            task = document.set(data, ListOptions.mergeFields(PigeonConverters.toFieldPaths(mergeFields)))
                        } else {
                            task = document.set(data, ListOptions.OVERWRITE)
                        }
                    }
                    // The reply is sent only after the write task finishes. A failed write throws
                    // here and skips the success reply.
                    Tasks.await(task)
                    val results = reply.results
                    // A null at index 0 is the success reply; errors go through ReplyErrors
                    // instead.
                    results.add(0, null)
                    reply.callback.reply(results)
                } catch (e: Exception) {
                    ReplyErrors.report(reply, e)
                }
                return
            }
            5 -> {
                val arguments = second as Map<String, Any?>
                val completion = third as TaskCompletionSource<Any?>
                try {
                    val messaging = FirebaseMessaging.getInstance()
                    val enabled = arguments["enabled"]
                    // A missing "enabled" key throws a NullPointerException, and a non-Boolean
                    // value throws a ClassCastException. Both are delivered to the completion
                    // source.
                    Objects.requireNonNull(enabled)
                    messaging.setAutoInitEnabled(enabled as Boolean)
                    val result: AbstractMap<String, Any?> = HashMap()
                    // The reported flag is read back from the messaging instance after the update
                    // rather than echoing the requested value.
                    result["isAutoInitEnabled"] = messaging.f.b()
                    completion.setResult(result)
                } catch (e: Exception) {
                    completion.setException(e)
                }
                return
            }
            6 -> {
                (first as EntryDispatcher).dispatch(second as ResponseKey, third as Map.Entry<*, *>)
                return
            }
            7 -> {
                val setup = first as Recorder.SurfaceSetup
                val request = second as SurfaceRequest
                // An already serviced request skips straight to the warning below, and no new
                // encoder session is created.
                val serviced = request.isServiced()
                val recorder = setup.`this$0`
                if (!serviced) {
                    val session = recorder.encoderSession
                    // A session already bound to this request is kept unless the recorder allows reconfiguring it.
                    val keepSession = when (session.state.ordinal) {
                        0, 2, 4 -> false
                        1, 3 -> session.surfaceRequest === request && !recorder.canReconfigure()
                        else -> throw IllegalStateException("State " + session.state + " is not handled")
                    }
                    if (!keepSession) {
                        val encoderFactory = recorder.encoderFactory
                        val executor = recorder.executor
                        val sequentialExecutor = recorder.sequentialExecutor
                        // The new session gets the recorder's encoder factory and both of its
                        // executors, and it replaces the recorder's current session further below.
                        val newSession = VideoEncoderSession(encoderFactory, sequentialExecutor, executor)
                        val encoderConfig = Recorder.encoderConfigFor(recorder.videoCapabilities) as VideoEncoderConfig
                        val videoSpec = recorder.videoSpec
                        val configured: CallbackToFuture<*>
                        // A session whose state is not the first ordinal cannot be configured. Its
                        // result becomes a future that has already failed, and that failure goes
                        // to the same configured callback.
                        if (newSession.state.ordinal != 0) {
                            val message = "configure() shouldn't be called in " + newSession.state
                            configured = ImmediateFuture.FailedFuture<Any?>(IllegalStateException(message))
                        } else {
                            // The state, request, configured future and released future are all
                            // set before the encoder future is created, so the resolvers see a
                            // session that is already initializing.
                            newSession.state = VideoEncoderSession.State.INITIALIZING
                            newSession.surfaceRequest = request
                            CameraLog.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession)
                            newSession.configuredFuture = CallbackToFutureAdapter.toFuture(SessionResolver(newSession, 0))
                            newSession.releasedFuture = CallbackToFutureAdapter.toFuture(ChannelDispatcher(newSession, 6))
                            val params = third as EncoderParams
                            val encoderFuture = CallbackToFutureAdapter.toFuture(
                                SurfaceResolver(newSession, request, params, videoSpec, encoderConfig)
                            )
                            // The completion callback runs on the session's own executor. The
                            // configured result passed to the setup callback wraps the same
                            // encoder future.
                            FutureUtils.addCallback(encoderFuture, CompletionCallback(newSession, 9), newSession.executor)
                            configured = FutureUtils.wrap(encoderFuture)
                        }
                        // The recorder points at the new session even when configuration failed at
                        // once, so the failed session is the one later calls will find.
                        recorder.encoderSession = newSession
                        // The setup is notified on the sequential executor once configuration
                        // settles, whether it succeeded or failed.
                        FutureUtils.addCallback(configured, SessionConfiguredCallback(setup, newSession), sequentialExecutor)
                        return
                    }
                }
                // Reached when the request was already serviced or the current session was kept.
                // The request is left untouched apart from this log line.
                CameraLog.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " +
                        recorder.encoderSession + " has been configured with a persistent in-progress recording."
                )
                return
            }
            8 -> {
                val audioStream = (first as AudioSourceHolder).audioStream
                val callback = second as AudioStreamContract.Callback
                val executor = third as SerialExecutor
                // Setting a callback on a started stream fails the precondition. The release check
                // then rejects a released stream before any field changes.
                Preconditions.checkState("AudioStream can not be started when setCallback.", !audioStream.started.get())
                audioStream.checkNotReleased()
                audioStream.callback = callback
                audioStream.callbackExecutor = executor
                // Routing callbacks are only used from API 29 (Q) onward. On older versions only
                // the callback and executor are stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val routingCallback = audioStream.routingCallback
                    // The existing routing callback is unregistered first and then registered
                    // again with the new executor, so the audio record never holds it twice.
                    if (routingCallback != null) {
                        AudioRouting.unregisterCallback(audioStream.audioRecord, routingCallback)
                    }
                    // The routing callback object is created once and reused on later calls.
                    if (audioStream.routingCallback == null) {
                        audioStream.routingCallback = audioStream.RoutingCallback()
                    }
                    AudioRouting.registerCallback(audioStream.audioRecord, executor, audioStream.routingCallback)
                }
                return
            }
            9 -> {
                (first as com.google.firebase.storage.B_2).e.c(second, third as com.google.firebase.storage.x_2.a_2)
                return
            }
            10 -> {
                val reader = second as BundleReader
                val stream = reader.inputStream
                val listener = third as SyncListener
                // The sync engine, local store and persistence all come from the client passed in
                // first. The reader and listener are specific to this load.
                val syncEngine = (first as FirestoreClient).syncEngine
                val localStore = syncEngine.localStore
                val persistence = localStore.persistence
                try {
                    try {
                        var metadata = reader.metadata
                        // When the reader has not read its metadata yet, the first element must be
                        // metadata. The byte counter is reset afterward so progress counts only
                        // what follows it.
                        if (metadata == null) {
                            val element = reader.readNextElement()
                            if (element !is BundleMetadata) {
                                reader.abort("Expected first element in bundle to be a metadata object")
                                throw NullPointerException()
                            }
                            metadata = element
                            reader.metadata = metadata
                            reader.bytesRead = 0L
                        }
                        // When the local store reports a newer bundle, loading stops and the
                        // listener gets a success event whose loaded counts equal the totals. For
                        // example, 10 documents and 4096 bytes report 10 of 10 and 4096 of 4096.
                        val hasNewer = persistence.runForResult("Has newer bundle", DispatchAdapter(12, localStore, metadata)) as Boolean
                        if (hasNewer) {
                            val documents = metadata.totalDocuments
                            val bytes = metadata.totalBytes
                            listener.complete(SyncEvent(documents, documents, bytes, bytes, null, SyncEvent.State.SUCCESS))
                            return
                        }
                        // The first progress event reports zero documents and zero bytes loaded
                        // against the metadata totals.
                        listener.updateProgress(
                            SyncEvent(0, metadata.totalDocuments, 0L, metadata.totalBytes, null, SyncEvent.State.RUNNING)
                        )
                        val session = BundleSession(localStore, metadata)
                        var previousBytes = 0L
                        // Each pass reads one element. The loop ends only by returning at the end
                        // of the bundle or by throwing into the catch below.
                        while (true) {
                            if (reader.metadata == null) {
                                val leading = reader.readNextElement()
                                if (leading !is BundleMetadata) {
                                    reader.abort("Expected first element in bundle to be a metadata object")
                                    throw NullPointerException()
                                }
                                reader.metadata = leading
                                reader.bytesRead = 0L
                            }
                            val element = reader.readNextElement()
                            // A null element marks the end of the bundle. The changes collected
                            // from all elements are then emitted, the bundle is saved in a
                            // transaction and success is reported with the full totals.
                            if (element == null) {
                                syncEngine.emitNewSnapsAndNotifyLocalStore(session.collectChanges(), null)
                                persistence.runTransaction("Save bundle", DispatchRunnable(29, localStore, metadata))
                                val documents = metadata.totalDocuments
                                val bytes = metadata.totalBytes
                                listener.complete(SyncEvent(documents, documents, bytes, bytes, null, SyncEvent.State.SUCCESS))
                                return
                            }
                            val bytesRead = reader.bytesRead
                            // Each element is charged only the bytes read since the previous one.
                            // Readings of 120 and then 300 give sizes of 120 and 180. Progress is
                            // reported only when the session returns an event.
                            val progress = session.addElement(element, bytesRead - previousBytes)
                            if (progress != null) {
                                listener.updateProgress(progress)
                            }
                            previousBytes = bytesRead
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or applying elements is reported to the
                        // listener as INVALID_ARGUMENT, with the original exception as the cause.
                        FirestoreLogger.warn("Firestore", "Loading bundle failed : %s", e)
                        listener.fail(
                            FirebaseFirestoreException("Bundle failed to load", FirebaseFirestoreException.Code.INVALID_ARGUMENT, e)
                        )
                    }
                } finally {
                    // The input stream is closed on every exit, including the early return for a
                    // newer bundle. A close failure is logged and not rethrown.
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        FirestoreLogger.warn("SyncEngine", "Exception while closing bundle", e)
                    }
                }
                return
            }
            11 -> {
                val callback = ResultCallback(5)
                // The channel message is a three-item list of the client instance, the WebView and
                // the certificate request, encoded with the registrar's codec.
                val args = arrayOfNulls<Any>(3)
                val instance = first as WebViewClientProxy.Client
                val api = instance.api
                args[0] = instance
                args[1] = second as WebView
                args[2] = third as ClientCertRequest
                val registrar: BaseRegistrar = api.registrar as WebViewRegistrar
                val messenger = registrar.messenger
                val codec = registrar.codec()
                // The reply goes to a page reply handler that wraps a fresh result callback, so
                // every send has its own callback.
                ChannelRequest<Any?>(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                    codec,
                    null
                ).send(Lists.asList(args), PageReplyHandler(1, callback))
                return
            }
            12 -> {
                val callback = ResultCallback(5)
                // Same message shape as mode 11, with the finished page's URL string as the third
                // item.
                val args = arrayOfNulls<Any>(3)
                val instance = first as WebViewClientProxy.Client
                val api = instance.api
                args[0] = instance
                args[1] = second as WebView
                args[2] = third as String
                val registrar: BaseRegistrar = api.registrar as WebViewRegistrar
                val messenger = registrar.messenger
                val codec = registrar.codec()
                // Sent on the onPageFinished channel, so the Dart side treats this as a finished
                // page load rather than a certificate request.
                ChannelRequest<Any?>(
                    messenger,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished",
                    codec,
                    null
                ).send(Lists.asList(args), PageReplyHandler(1, callback))
                return
            }
            13 -> {
                val callable = first as CallableTask
                val executor = second as Executor
                val completion = third as TaskCompletionSource<Any?>
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, TaskContinuation(completion, 0))
                } catch (e: Exception) {
                    completion.setException(e)
                } catch (e: Throwable) {
                    completion.setException(IllegalStateException("Unhandled throwable in callTask.", e))
                }
                return
            }
            14 -> {
                val intent = second as Intent
                val completion = third as TaskCompletionSource<Any?>
                val handler = first as IntentHandler
                try {
                    // The completion receives a null result even when the handler throws. That
                    // exception still leaves run() after the finally block.
                    handler.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
                return
            }
            15 -> {
                val holder = (first as androidx.media3.exoplayer.rtsp.b_2).c
                val sessionId = second as String
                val listener = holder.target as androidx.media3.exoplayer.rtsp.f_2.d_2
                // The second argument is stored on the listener before the track is looked at.
                listener.c = sessionId
                val track = third as androidx.media3.exoplayer.rtsp.a_2
                val transport = track.m()
                val period = listener.`this$0`
                // The map entry and the flag change only when the track returns a non-null value.
                // period.y() runs in both cases.
                if (transport != null) {
                    val session = period.d
                    val trackId = track.f()
                    val manager = session.A
                    manager.c.put(trackId, transport)
                    period.N = true
                }
                period.y()
                return
            }
            16 -> {
                val handler = first as FocusControl
                val completer = second as CallbackToFutureAdapter.CallbackRef<FocusResult>
                val points = third as MeteringPointList
                // An inactive camera fails the completer at once, and the focus state is left
                // unchanged.
                if (!handler.isActive) {
                    completer.setException(CameraOperations.CameraException("Camera is not active."))
                } else {
                    val cropRegion = handler.cameraControl.zoomControl.zoomImpl.cropRegion()
                    val aspectRatio: Rational
                    // A preview aspect ratio that was set takes priority. Otherwise the ratio
                    // comes from the crop region, so a 4000 by 3000 region gives 4000/3000.
                    if (handler.previewAspectRatio != null) {
                        aspectRatio = handler.previewAspectRatio
                    } else {
                        val region = handler.cameraControl.zoomControl.zoomImpl.cropRegion()
                        aspectRatio = Rational(region.width(), region.height())
                    }
                    // A camera that reports no region limit is treated as allowing zero regions
                    // for that kind of metering.
                    val maxAf: Int? = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)
                    val afRects = handler.toMeteringRectangles(points.afPoints, maxAf ?: 0, aspectRatio, cropRegion, 1)
                    val maxAe: Int? = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)
                    val aeRects = handler.toMeteringRectangles(points.aePoints, maxAe ?: 0, aspectRatio, cropRegion, 2)
                    val maxAwb: Int? = handler.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)
                    val awbRects = handler.toMeteringRectangles(points.awbPoints, maxAwb ?: 0, aspectRatio, cropRegion, 4)
                    // The request fails only when all three lists come out empty. Even one
                    // supported point of any kind is enough to go on.
                    if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                        completer.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    } else {
                        // A pending focus or cancel request is failed with the same message and
                        // cleared before the new completer takes over, so only one
                        // startFocusAndMetering is ever pending.
                        handler.cameraControl.removeCaptureResultListener(handler.focusListener)
                        val pendingFocus = handler.focusCompleter
                        if (pendingFocus != null) {
                            pendingFocus.setException(CameraOperations.CameraException("Cancelled by another startFocusAndMetering()"))
                            handler.focusCompleter = null
                        }
                        handler.cameraControl.removeCaptureResultListener(handler.cancelListener)
                        val pendingCancel = handler.cancelCompleter
                        if (pendingCancel != null) {
                            pendingCancel.setException(CameraOperations.CameraException("Cancelled by another startFocusAndMetering()"))
                            handler.cancelCompleter = null
                        }
                        val autoCancel = handler.autoCancelFuture
                        if (autoCancel != null) {
                            autoCancel.cancel(true)
                            handler.autoCancelFuture = null
                        }
                        // The new completer is stored before the session update. Results that
                        // arrive afterward can then resolve it.
                        handler.focusCompleter = completer
                        val afArray = afRects.toTypedArray()
                        val aeArray = aeRects.toTypedArray()
                        val awbArray = awbRects.toTypedArray()
                        val focusListener = handler.focusListener
                        val control = handler.cameraControl
                        control.removeCaptureResultListener(focusListener)
                        val previousAutoCancel = handler.autoCancelFuture
                        if (previousAutoCancel != null) {
                            previousAutoCancel.cancel(true)
                            handler.autoCancelFuture = null
                        }
                        val timeout = handler.timeoutFuture
                        if (timeout != null) {
                            timeout.cancel(true)
                            handler.timeoutFuture = null
                        }
                        handler.afRectangles = afArray
                        handler.aeRectangles = aeArray
                        handler.awbRectangles = awbArray
                        val sessionUpdateId: Long
                        // Autofocus is triggered only when there are AF rectangles. Without them
                        // focus is marked already completed but not succeeded, and only the
                        // session config is updated.
                        if (afArray.size > 0) {
                            handler.focusInProgress = true
                            handler.focusCompleted = false
                            handler.focusSucceeded = false
                            sessionUpdateId = control.updateSessionConfig()
                            handler.triggerFocus(true)
                        } else {
                            handler.focusInProgress = false
                            handler.focusCompleted = true
                            handler.focusSucceeded = false
                            sessionUpdateId = control.updateSessionConfig()
                        }
                        // Each new request resets the retry count to zero.
                        handler.retryCount = 0
                        val autoFocus = control.getSupportedAfMode(CameraCharacteristics.CONTROL_AF_MODE_AUTO) == CameraCharacteristics.CONTROL_AF_MODE_AUTO
                        // The listener gets the id returned by the session update along with
                        // whether plain auto AF is supported.
                        val resultListener = FocusResultListener(handler, autoFocus, sessionUpdateId)
                        handler.focusListener = resultListener
                        control.addCaptureResultListener(resultListener)
                        // The sequence number grows by one per request, and both scheduled tasks
                        // receive the value current when they were scheduled.
                        val sequence = handler.focusSequence + 1L
                        handler.focusSequence = sequence
                        val timeoutTask = FocusTimeoutTask(handler, sequence)
                        val unit = TimeUnit.MILLISECONDS
                        val scheduler = handler.scheduler
                        // A timeout task is always scheduled 5000 ms after the request.
                        handler.timeoutFuture = scheduler.schedule(timeoutTask, 5000L, unit)
                        val autoCancelMillis = points.autoCancelMillis
                        // An auto-cancel task is scheduled only for a positive duration. A value
                        // of zero or less leaves the focus area in place.
                        if (autoCancelMillis > 0L) {
                            handler.autoCancelFuture = scheduler.schedule(ScheduledRunnable(1, sequence, handler), autoCancelMillis, unit)
                        }
                    }
                }
                return
            }
            else -> {
                val zoomHandler = first as ZoomControl
                val completer = second as CallbackToFutureAdapter.CallbackRef<Void>
                val zoomValue = third as ZoomState
                // When the camera is inactive, the zoom ratio is reset to 1.0 and the request
                // fails with a CameraException.
                if (!zoomHandler.isActive) {
                    // The ratio is reset and copied while holding the zoom state lock, so the
                    // published snapshot cannot be changed halfway through.
                    val snapshot = synchronized(zoomHandler.zoomState) {
                        zoomHandler.zoomState.setZoomRatio(1.0f)
                        ZoomState.copyOf(zoomHandler.zoomState)
                    }
                    // Observers are updated outside the lock with the copied snapshot rather than
                    // the live state.
                    zoomHandler.updateLiveData(snapshot)
                    completer.setException(CameraOperations.CameraException("Camera is not active."))
                } else {
                    // The requested ratio and its completer go to the zoom implementation. The
                    // session config update that follows applies the change.
                    zoomHandler.zoomImpl.submit(zoomValue.ratio, completer)
                    zoomHandler.cameraControl.updateSessionConfig()
                }
                return
            }
        }
    }
}
