/*
 * Runs one of 29 deferred actions on whatever thread calls run, chosen by kind, with target and
 * argument cast to the types that action expects. A kind paired with operands of the wrong types
 * fails with a ClassCastException when the runnable runs, not when it is built. Branches cover
 * camera capture and processing, media encoding and recording, crash reporting, analytics,
 * messaging and Firestore client work. Some branches complete a future, task source or reply with
 * their outcome. Kinds 9, 10 and 11 block the current thread on Tasks.await.
 */
package app.dispatch3

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import androidx.fragment.app.G_2
import audio.AudioSource
import audiorenderer.AudioEventDispatcher
import auth.User
import app.state.StateHolder
import bundle.BundleMetadata
import callbacks.CallbackRunnable
import app.dispatch4.CameraLog
import app.dispatch4.SurfaceRequest
import app.dispatch4.VideoRecorder
import capture.CaptureCallbacks
import capture.ConnectionCallback
import capture.ImageInfo
import capture.QueuedRunnable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestoreException
import concurrent.DelegatingScheduledFuture
import core.CameraInternal
import core.SessionConfig
import core.StateObservable
import crashlytics.Crashlytics
import crashlyticscore.CrashlyticsCore
import crashlyticsplugin.CrashlyticsPlugin
import decoder.DecoderCounters
import encoder.EncodedDataImpl
import encoder.EncoderCallback
import encoder.EncoderImpl
import encoder.EncoderInput
import eventchannels.EventStream
import eventmodel.Event
import events.EventHandler
import executor.HandlerExecutor
import executor.SerialExecutor
import executors.CameraExecutors
import firestoreapi.SyncListener
import firestorecore.FirestoreClient
import firestorecore.OnlineState
import firestoreplugin.FirestorePlugin
import firestoreplugin.ListReply
import firestoreplugin.Messages
import futures.CallbackToFutureAdapter
import gl.GlUtils
import io.flutter.plugins.firebase.crashlytics.FlutterError
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import local.LocalStore
import logging.FirestoreLogger
import measurement.AnalyticsCallable
import model.DocumentKey
import observers.StateObserver
import output.OutputConfig
import pluginerrors.ErrorReporter
import app.pool.Preconditions
import processing.Packet
import processing.SurfaceProcessor
import processing.SurfaceResultListener
import runnables.ClientRunnable
import runnables.StoreRunnable
import videocapture.Recorder
import videocapture.RecorderCaptureCallback
import videocapture.VideoOutput
import videorenderer.VideoEventDispatcher
import java.util.AbstractMap
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions; [kind] selects the action, [target] and [argument] are its operands.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * The only state is the three constructor values, so the same instance can run again and
     * repeats its action.
     */
    override fun run() {
        when (kind) {
            // The lock on the receiver makes the null check of values and the following add one
            // step for any thread locking the same LazySet. While values is null the provider is
            // queued without calling get; once values exists, get runs at once, inside the lock.
            0 -> {
                val receiver = target as LazySet
                val taskToDispatch = argument as inject.Provider
                synchronized(receiver) {
                    if (receiver.values == null) {
                        receiver.pendingProviders.add(taskToDispatch)
                    } else {
                        receiver.values.add(taskToDispatch.get())
                    }
                }
            }
            // On failure the exception is stored on the completer's owner and then rethrown, so
            // the executor running this also sees it. On success nothing is set on the owner.
            1 -> {
                val receiver = target as Runnable
                try {
                    receiver.run()
                } catch (e: Exception) {
                    val callbackToUse = (argument as DelegatingScheduledFuture.Completer).`this$0`
                    callbackToUse.setException(e)
                    throw e
                }
            }
            // The callable's return value completes the owner. Any Exception goes to setException
            // and is not rethrown, unlike kind 1; a Throwable that is not an Exception escapes and
            // leaves the owner incomplete.
            2 -> {
                val receiver = target as Callable<*>
                val callbackToUse = (argument as DelegatingScheduledFuture.Completer).`this$0`
                try {
                    callbackToUse.set(receiver.call())
                } catch (e: Exception) {
                    callbackToUse.setException(e)
                }
            }
            // The request is handed over on the calling thread with no executor hop.
            3 -> {
                val listener = target as VideoRecorder.SurfaceProvider
                listener.onSurfaceRequested(argument as SurfaceRequest)
            }
            4 -> {
                val processor = target as CaptureCallbacks
                val outputFormat = processor.inputEdge.outputFormat
                // The format check runs before the input packet is touched, so any format other
                // than YUV_420_888 or JPEG throws here without closing the image proxy.
                Preconditions.checkArgument("Postview only support YUV and JPEG output formats. Output format: $outputFormat", outputFormat == ImageFormat.YUV_420_888 || outputFormat == ImageFormat.JPEG)
                val input = argument as CaptureCallbacks.InputPacket
                val imageInfo: ImageInfo = input.getImageInfo()
                try {
                    val packet = processor.postviewProcessor.process(input) as Packet
                    val bitmap = processor.bitmapConverter.convert(packet) as Bitmap
                    // The bitmap is delivered on the main thread through a kind 7
                    // CallbackRunnable, together with the image info read before processing. On
                    // success this branch does not close the image proxy; only the failure path
                    // below does.
                    CameraExecutors.mainThreadExecutor().execute(CallbackRunnable(7, imageInfo, bitmap))
                } catch (e: Exception) {
                    input.getImageProxy().close()
                    CameraLog.error("ProcessingNode", "process postview input packet failed.", e)
                }
            }
            5 -> {
                val receiver = target as ConnectionCallback
                receiver.onClosed()
                // onClosed has already run when this check executes, so a null argument throws
                // after the callback has fired.
                Objects.requireNonNull(argument as androidx.camera.core.d_2)
            }
            6 -> {
                val dispatchReceiver = target as VideoEventDispatcher
                val counters = argument as DecoderCounters
                // The empty block waits until no other thread holds the counters' monitor, which
                // also makes that thread's updates to counters visible here before they are passed
                // on.
                synchronized(counters) {}
                val source = dispatchReceiver.listener
                val player = source.`this$0`
                player.analyticsCollector.onVideoDisabled(counters)
                // The player's video counter reference is cleared after analytics has received the
                // counters.
                player.videoDecoderCounters = null
            }
            7 -> {
                val core = target as CrashlyticsCore
                val onDemandCounter = core.onDemandCounter
                // Both on-demand counts are written as internal keys before the error is handled,
                // so the report carries the current totals; a recorded count of 3 is stored as the
                // string "3".
                core.controller.setInternalKey("com.crashlytics.on-demand.recorded-exceptions", onDemandCounter.recordedOnDemandExceptions.get().toString())
                core.controller.setInternalKey("com.crashlytics.on-demand.dropped-exceptions", onDemandCounter.droppedOnDemandExceptions.get().toString())
                val controller = core.controller
                val thread = Thread.currentThread()
                val settingsProvider = controller.settingsProvider
                // Without a settings provider the error is only logged as a warning and is not
                // passed to handleUncaughtException.
                if (settingsProvider == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                } else {
                    controller.handleUncaughtException(settingsProvider, thread, argument as FlutterError, true)
                }
            }
            8 -> {
                val observerWrapper = target as StateObservable.ObserverWrapper
                val active = observerWrapper.active
                if (active.get()) {
                    val stateHolder = argument as StateObservable.StateHolder
                    val state: CameraInternal.State = stateHolder.value
                    observerWrapper.observer.onNewData(state)
                }
            }
            9 -> {
                val completionSource = argument as TaskCompletionSource<Any?>
                val analyticsObject = target as analytics.AnalyticsPlugin
                try {
                    val pendingAnalytics: FirebaseAnalytics = analyticsObject.analytics
                    // A failure to schedule the call becomes a failed task, so the same await
                    // below rethrows it and the outer catch forwards it to completionSource.
                    val sessionIdTask: Task<*> = try {
                        Tasks.call(pendingAnalytics.b(), AnalyticsCallable(pendingAnalytics, 1))
                    } catch (e: RuntimeException) {
                        pendingAnalytics.a.zzB(5, "Failed to schedule task for getSessionId", null, null, null)
                        Tasks.forException<Any>(e)
                    }
                    val result = Tasks.await(sessionIdTask)
                    // The awaited value is cast to Long? before completing the source; a value of
                    // another type throws here and is routed to setException.
                    completionSource.setResult(result as Long?)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            10 -> {
                val completionSource2 = argument as TaskCompletionSource<Any?>
                target as CrashlyticsPlugin
                try {
                    val controller = Crashlytics.getInstance().core.controller
                    var result: Task<*>
                    // compareAndSet lets only the first call per controller receive the real
                    // availability task. Every later call logs a warning and resolves to false.
                    val firstCall = controller.checkForUnsentReportsCalled.compareAndSet(false, true)
                    if (!firstCall) {
                        val message = "checkForUnsentReports should only be called once per execution."
                        Log.w("FirebaseCrashlytics", message, null)
                        result = Tasks.forResult(java.lang.Boolean.FALSE)
                    } else {
                        result = controller.unsentReportsAvailable.getTask()
                    }
                    val unsentReportsAvailable = Tasks.await(result) as Boolean
                    // The boolean is returned inside a map under the key "unsentReports", for
                    // example {unsentReports=true}.
                    val crashSessionMap: AbstractMap<String, Any?> = HashMap()
                    crashSessionMap.put("unsentReports", unsentReportsAvailable)
                    completionSource2.setResult(crashSessionMap)
                } catch (e: Exception) {
                    completionSource2.setException(e)
                }
            }
            11 -> {
                val sessionValidator = target as Messages.FirestoreApp
                val callbackSource2 = argument as ListReply
                try {
                    val clientProvider = FirestorePlugin.getFirestore(sessionValidator).clientProvider
                    // Configuration, the terminated check and the enqueue all happen under the
                    // provider's lock, so another thread locking the provider cannot change the
                    // client between these steps. The block's value is the task returned by
                    // enqueue.
                    val task = synchronized(clientProvider) {
                        clientProvider.ensureConfigured()
                        val client = clientProvider.client
                        client.verifyNotTerminated()
                        val enableNetworkTask = ClientRunnable(client, 13)
                        client.asyncQueue.enqueue(enableNetworkTask)
                    }
                    Tasks.await(task)
                    val token = callbackSource2.wrapped
                    // On success the reply list gets null inserted at index 0 before it is sent.
                    // Any exception, including one from await, goes to ErrorReporter instead of
                    // the reply.
                    token.add(0, null)
                    callbackSource2.reply.send(token)
                } catch (e: Exception) {
                    ErrorReporter.reportError(callbackSource2, e)
                }
            }
            12 -> {
                (target as EventStream.RequestHandler.Sink).success(argument as HashMap<*, *>)
            }
            13 -> {
                val latch = argument as CountDownLatch
                // The intent and the latch are passed through unchanged.
                FlutterFirebaseMessagingBackgroundService.A.a(target as Intent, latch)
            }
            14 -> {
                val surfaceProcessor = target as SurfaceProcessor
                // The count is incremented before the GL checks, so it grows even when one of
                // those checks throws.
                surfaceProcessor.inputSurfaceCount++
                val renderer = surfaceProcessor.renderer
                // Both checks must pass, so this branch has to run on the renderer's GL thread
                // after initialization.
                GlUtils.checkInitialized(renderer.initialized, true)
                GlUtils.checkGlThread(renderer.glThread)
                val outputSurface = renderer.textureName
                val surfaceTexture = SurfaceTexture(outputSurface)
                val surfaceRequest = argument as SurfaceRequest
                val requestResolution = surfaceRequest.resolution
                // The texture's buffers are sized to the requested resolution, for example 1920 by
                // 1080 for a 1920x1080 request.
                surfaceTexture.setDefaultBufferSize(requestResolution.width, requestResolution.height)
                val surface = Surface(surfaceTexture)
                val listenerTask = DispatchTask(5, surfaceProcessor, surfaceRequest)
                val executor: HandlerExecutor = surfaceProcessor.glExecutor
                // The cancellation listener, a kind 5 DispatchTask, is registered on the GL
                // executor before the surface is provided.
                surfaceRequest.addCancellationListener(executor, listenerTask)
                surfaceRequest.provideSurface(surface, executor, SurfaceResultListener(surfaceProcessor, surfaceRequest, surfaceTexture, surface))
                // Frame-available callbacks go to the processor on its GL handler, after the
                // surface has been handed to the request.
                surfaceTexture.setOnFrameAvailableListener(surfaceProcessor, surfaceProcessor.glHandler)
            }
            15 -> {
                val dispatchReceiver2 = target as AudioEventDispatcher
                val counters = argument as DecoderCounters
                // Same monitor wait as kind 6. Unlike kind 6, this branch clears no field on the
                // player.
                synchronized(counters) {}
                val source2 = dispatchReceiver2.listener
                val player = source2.`this$0`
                player.analyticsCollector.onAudioDisabled(counters)
            }
            16 -> {
                val recorder = target as Recorder
                val oldState = recorder.videoSourceState
                val newState = argument as VideoOutput.SourceState
                // The new state is stored before the comparison, so it is recorded even when it
                // equals the old one.
                recorder.videoSourceState = newState
                if (oldState != newState) {
                    CameraLog.debug("Recorder", "Video source has transitioned to state: $newState")
                    if (newState == VideoOutput.SourceState.INACTIVE) {
                        // With no active surface, any pending retry is flagged cancelled, its
                        // future is cancelled without interrupting, and the retry reference is
                        // dropped; the video is then reset with false. With an active surface the
                        // reset is only marked pending.
                        if (recorder.activeSurface == null) {
                            val retryTask = recorder.retrySetupVideoTask
                            if (retryTask != null) {
                                if (!retryTask.cancelled) {
                                    retryTask.cancelled = true
                                    val retryFuture = retryTask.scheduledFuture
                                    if (retryFuture != null) {
                                        retryFuture.cancel(false)
                                        retryTask.scheduledFuture = null
                                    }
                                }
                                recorder.retrySetupVideoTask = null
                            }
                            recorder.resetVideo(false)
                        } else {
                            recorder.pendingVideoReset = true
                            val inProgressRecording = recorder.inProgressRecording
                            if (inProgressRecording != null) {
                                // Only a non-persistent in-progress recording is failed, with
                                // error code 4; a persistent one continues.
                                if (!inProgressRecording.isPersistent()) {
                                    recorder.onInProgressRecordingInternalError(recorder.inProgressRecording, 4, null)
                                }
                            }
                        }
                    } else if (newState == VideoOutput.SourceState.ACTIVE_NON_STREAMING) {
                        val scheduledFuture = recorder.sourceNonStreamingTimeout
                        var isCancelled: Boolean
                        if (scheduledFuture != null) {
                            // The encoder is told its source stopped only when cancel returns
                            // true, meaning the timeout had neither run nor been cancelled before.
                            // The timeout field itself is left in place.
                            isCancelled = scheduledFuture.cancel(false)
                            if (isCancelled) {
                                val videoEncoder = recorder.videoEncoder
                                if (videoEncoder != null) {
                                    Recorder.notifyEncoderSourceStopped(videoEncoder)
                                }
                            }
                        }
                    }
                } else {
                    CameraLog.debug("Recorder", "Video source transitions to the same state: $newState")
                }
            }
            17 -> {
                val runnableTask = argument as Runnable
                val executor2 = target as SerialExecutor
                // The runnable is only forwarded; ordering is up to the serial executor.
                executor2.execute(runnableTask)
            }
            18 -> {
                val s2Processor = target as RecorderCaptureCallback
                val deferrableWrapper: SessionConfig.BaseBuilder = argument as SessionConfig.Builder
                // The callback is removed from both the single-capture and the repeating lists of
                // the builder.
                deferrableWrapper.captureConfigBuilder.cameraCaptureCallbacks.remove(s2Processor)
                deferrableWrapper.repeatingCaptureCallbacks.remove(s2Processor)
            }
            19 -> {
                val audioSource = target as AudioSource
                val stateEnum = audioSource.state.ordinal
                // Ordinals 0 and 1 allow a provider swap, ordinal 2 throws, and any higher ordinal
                // does nothing.
                if (stateEnum != 0 && stateEnum != 1) {
                    if (stateEnum == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else {
                    val currentProvider = audioSource.bufferProvider
                    val newProvider = argument as EncoderInput.BufferProvider
                    // The comparison is by identity, so passing the same provider instance again
                    // skips the reset.
                    if (currentProvider !== newProvider) {
                        audioSource.resetBufferProvider(newProvider)
                    }
                }
            }
            20 -> {
                val audioSource = target as AudioSource
                val amplitude = audioSource.audioAmplitude
                val callback = argument as Recorder.AudioSourceCallback
                // The amplitude is read once from the source and copied onto the callback's target
                // object.
                callback.`val$b`.audioAmplitude = amplitude
            }
            21 -> {
                (target as EventHandler).handle(argument as Event)
            }
            22 -> {
                val transactionCallback: G_2 = target as androidx.fragment.app.d_2
                val deferredTask = argument as G_2.c_2
                transactionCallback.a(deferredTask)
            }
            23 -> {
                val clientRef = target as FirestoreClient
                // The sync engine must already exist; the user id is then logged through the
                // format arguments.
                com.google.firebase.storage.z_2.d("SyncEngine not yet initialized", clientRef.syncEngine != null)
                val arguments = arrayOfNulls<Any>(1)
                val credentialSnapshot = argument as User
                val snapshot = credentialSnapshot.uid
                arguments[0] = snapshot
                FirestoreLogger.debug("FirestoreClient", "Credential changed. Current user: %s", *arguments)
                val clientInstance = clientRef.syncEngine
                val instanceUser = clientInstance.currentUser
                // Equality is checked against the previous user before currentUser is replaced.
                // All the cleanup below depends on that comparison.
                val credentials = instanceUser.equals(credentialSnapshot)
                clientInstance.currentUser = credentialSnapshot
                if (!credentials) {
                    // Every waiter in every list fails with CANCELLED, then the map is emptied, so
                    // no waiter from the old user survives.
                    val retainedSettings = clientInstance.pendingWritesCallbacks
                    for (entry in retainedSettings.entries) {
                        val callbackList = entry.value as List<TaskCompletionSource<*>>
                        for (taskCompletionSource in callbackList) {
                            val taskResult = FirebaseFirestoreException.Code.CANCELLED
                            val snapshot2 = "'waitForPendingWrites' task is cancelled due to User change."
                            taskCompletionSource.setException(FirebaseFirestoreException(snapshot2, taskResult))
                        }
                    }
                    retainedSettings.clear()
                    val instanceRef: LocalStore = clientInstance.localStore
                    val instanceSettings = instanceRef.mutationQueue
                    // Batches are read once before and once after switching user components, so
                    // keys from both users' queues are collected. If the old user had a mutation
                    // on document A and the new one on document B, both A and B are re-read and
                    // emitted.
                    val settingsEntries = instanceSettings.getAllMutationBatches()
                    instanceRef.initializeUserComponents(credentialSnapshot)
                    val indexRunnable = StoreRunnable(instanceRef, 17)
                    val databaseInstance = instanceRef.persistence
                    // The index manager transaction runs before the mutation queue transaction,
                    // and both finish before the new batches are read.
                    databaseInstance.runTransaction("Start IndexManager", indexRunnable)
                    databaseInstance.runTransaction("Start MutationQueue", QueuedRunnable(instanceRef, 9))
                    val descriptorsEntries = instanceRef.mutationQueue.getAllMutationBatches()
                    var filterCondition = DocumentKey.EMPTY_KEY_SET
                    for (descriptorList in Arrays.asList(settingsEntries, descriptorsEntries)) {
                        for (descriptor in descriptorList) {
                            for (userResult in descriptor.mutations) {
                                filterCondition = filterCondition.insert(userResult.key)
                            }
                        }
                    }
                    clientInstance.emitNewSnapsAndNotifyLocalStore(instanceRef.localDocuments.getDocuments(filterCondition), null)
                }
                val providerRef = clientInstance.remoteStore
                // This runs whether or not the user changed. When the network is enabled, the flag
                // is cleared, the network is disabled, online state becomes UNKNOWN and backoff is
                // inhibited on both streams before the network is enabled again. When the network
                // is disabled, nothing restarts.
                if (providerRef.networkEnabled) {
                    FirestoreLogger.debug("RemoteStore", "Restarting streams for new credential.")
                    providerRef.networkEnabled = false
                    providerRef.disableNetworkInternal()
                    providerRef.onlineStateTracker.updateState(OnlineState.UNKNOWN)
                    providerRef.writeStream.inhibitBackoff()
                    providerRef.watchStream.inhibitBackoff()
                    providerRef.enableNetwork()
                }
            }
            24 -> {
                val clientRef2 = target as FirestoreClient
                // Only this listener instance is removed from the event manager's set.
                clientRef2.eventManager.snapshotsInSyncListeners.remove(argument as SyncListener)
            }
            25 -> {
                val appComponentReceiver = target as EncoderImpl
                // The encoded data entry is removed from the encoder's set.
                appComponentReceiver.encodedDataSet.remove(argument as EncodedDataImpl)
            }
            26 -> {
                val appEngine = target as EncoderImpl.ByteBufferInput
                // The observer is removed from this input's observer collection.
                appEngine.stateObservers.remove(argument as StateObserver)
            }
            27 -> {
                val input = target as EncoderImpl.ByteBufferInput
                // The state is read on the running thread and used to complete the completer right
                // away.
                val state: StateHolder.State = input.state
                (argument as CallbackToFutureAdapter.Completer).set(state)
            }
            28 -> {
                val formatArg = argument as MediaFormat
                // The media format is wrapped with the fixed value 5 before it reaches the
                // callback.
                val outputConfig = OutputConfig(formatArg, 5)
                val compatTarget = target as EncoderCallback
                compatTarget.onOutputConfigUpdate(outputConfig)
            }
            else -> {
                // Any kind outside 0 to 28, including a negative one, ends here and saves bundle
                // metadata.
                val localStore = target as LocalStore
                val metadata = argument as BundleMetadata
                localStore.bundleCache.saveBundleMetadata(metadata)
            }
        }
    }
}
