/*
 * Bundles many small callback adapters into one class: each instance holds a delegate object and
 * an integer kind, and every interface method casts the delegate to the type it expects. Methods
 * that serve several roles branch on kind to pick the delegate type and behaviour, while the
 * others ignore kind and assume one fixed delegate type. Whoever creates an instance must pair
 * each kind with the matching delegate, because a mismatch fails only at run time with a cast
 * error when the callback fires. The callbacks cover Firestore task continuations, camera and
 * encoder future completers, media listener events, subtitle sample handling, codec scoring, and
 * message-channel handlers that reply with a wrapped list.
 */
package app.callbacks

import activity.ComponentActivity
import activitycompat.ActivityCompat
import analytics.AnalyticsListener
import analytics.DefaultAnalyticsCollector
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.http.SslCertificate
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricAvailability
import camera.CameraControl
import camera.CapturePipeline
import chain.AsyncFunction
import channel.MessageChannel
import channel.MessageReply
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.z_2
import concurrent.CallbackToFutureAdapter
import contentcompat.ContextCompat
import contract.PickMultipleVisualMedia
import contract.PickVisualMedia
import core.Transaction
import encoder.EncoderImpl
import exo.PlaybackInfo
import future.ListenableFuture
import hostapi.HostApi
import hostapi.HostApiMessages
import imagepicker.ImagePickerDelegate
import imagepicker.ImagePickerPlugin
import imagepicker.ImagePickerUtils
import imagepicker.PickerMessages
import imagepicker.ReplyResult
import inapppurchase.PurchaseCallbackApi
import inapppurchase.PurchaseMessages
import app.workers.WorkerTask
import localauth.AuthMessages
import localauth.LocalAuthPlugin
import media.MediaPlayback
import media.MediaVideoSize
import mediacodec.MediaCodecInfo
import mediacodec.MediaCodecUtil
import mediautil.Consumer
import mediautil.ListenerList
import model.MutableDocument
import model.SnapshotVersion
import proto.DocumentsResponse
import remote.Datastore
import remote.RemoteSerializer
import request.PickVisualMediaRequest
import app.dispatch2.DispatchRunnable
import text.CueEncoder
import text.CuesWithTiming
import text.SubtitleExtractor
import topics.TopicOperation
import topics.TopicsSubscriber
import util.FlagSet
import util.ListenerSet
import video.VideoSize
import webview.ClientCertRequestProxyApi
import webview.CookieManagerProxyApi
import webview.GeolocationPermissionsCallbackProxyApi
import webview.PigeonApiCookieManager
import webview.PigeonApiWebStorage
import webview.ProxyApiRegistrar
import webview.SslCertificateDNameProxyApi
import webview.SslCertificateProxyApi
import webview.ViewProxyApi
import webview.WebChromeClientProxyApi
import webview.WebStorageProxyApi
import java.util.ArrayList
import java.util.Date

/**
 * delegate is the object each callback works on and is never reassigned; kind is read only by
 * then(Task), attachCompleter, invoke and onMessage, so for the other methods its value has no
 * effect.
 */
class MultiCallback(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) : ListenerSet.Event<Player.Listener>, ListenerSet.IterationFinishedEvent<Player.Listener>,
    MessageChannel.MessageHandler<Any?>, MessageChannel.Reply<Any?>, Continuation<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>, Consumer<CuesWithTiming>,
    MediaCodecUtil.ScoreProvider<MediaCodecInfo>, ListenerList.Event<MediaPlayback.Listener>,
    SuccessContinuation<Any?, Void>, AsyncFunction<Void?, Any?> {

    /**
     * Keeps the analytics collector as delegate, which is the type onIterationFinished casts to,
     * and fixes kind at 1; the player argument is not kept.
     */
    constructor(analyticsCollector: DefaultAnalyticsCollector, player: Player) : this(analyticsCollector, 1)

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Kind 8 records read versions for a transaction and passes the task through; every other
        // kind treats the delegate as a Datastore and decodes a documents response.
        when (kind) {
            8 -> {
                val transaction = delegate as Transaction
                // A failed task records nothing and is returned as is, so its failure reaches the
                // next continuation unchanged.
                if (task.isSuccessful) {
                    for (document in task.result as List<MutableDocument>) {
                        val docVersion: SnapshotVersion
                        // A found document contributes its own version; a confirmed missing
                        // document is recorded as NONE; any other document state stops the loop
                        // with an exception.
                        if (document.isFoundDocument()) {
                            docVersion = document.version
                        } else {
                            if (!document.isNoDocument()) {
                                z_2.b("Unexpected document type in transaction: $document")
                                throw NullPointerException()
                            }
                            docVersion = SnapshotVersion.NONE
                        }
                        val readVersions = transaction.readVersions
                        val key = document.key
                        // A key read twice must come back with the same version: if version 5 was
                        // recorded and this read returns 7, the transaction aborts; if it returns
                        // 5 again, nothing changes and the loop moves on.
                        if (readVersions.containsKey(key)) {
                            if (readVersions[key]!! != document.version) {
                                throw FirebaseFirestoreException(
                                    "Document version changed between two reads.",
                                    FirebaseFirestoreException.Code.ABORTED
                                )
                            }
                            continue
                        }
                        readVersions[key] = docVersion
                    }
                }
                // Returns the original task rather than a new value, so later steps in the chain
                // see the same result the reads produced.
                return task
            }
            else -> {
                val datastore = delegate as Datastore
                if (!task.isSuccessful) {
                    // On UNAUTHENTICATED both the auth and app-check tokens are invalidated before
                    // the original exception is rethrown; any other failure is rethrown with no
                    // token change.
                    if (task.exception is FirebaseFirestoreException &&
                        (task.exception as FirebaseFirestoreException).code ==
                        FirebaseFirestoreException.Code.UNAUTHENTICATED
                    ) {
                        val channel = datastore.channel
                        channel.authProvider.invalidateToken()
                        channel.appCheckProvider.invalidateToken()
                    }
                    throw task.exception!!
                }
                val response = task.result as DocumentsResponse
                // The read time is decoded once and given to every document, so all documents in
                // one response share a single snapshot version.
                val readTime = RemoteSerializer.decodeVersion(response.getReadTime())
                val count = response.getDocumentsCount()
                // Preallocated to the reported count; a response with 3 documents yields a list of
                // 3 in response order, and an empty response yields an empty list.
                val documents = ArrayList<Any?>(count)
                for (i in 0 until count) {
                    documents.add(RemoteSerializer.decodeDocument(response.getDocuments(i), readTime))
                }
                return documents
            }
        }
    }

    /**
     * Uses the delegate string as the topic of the scheduled operation, then asks the subscriber
     * to start syncing; the returned task is the scheduled operation, so the caller waits on that
     * operation rather than on the sync.
     */
    override fun then(result: Any?): Task<Void> {
        val subscriber = result as TopicsSubscriber
        val task = subscriber.scheduleTopicOperation(TopicOperation("U", delegate as String?))
        subscriber.startTopicsSyncIfNecessary()
        return task
    }

    override fun getScore(codecInfo: MediaCodecInfo): Int {
        val format = delegate as Format
        // Starts at -1 so a failed capability query scores below both outcomes: 1 when the format
        // is supported, 0 when it is not, -1 when the query throws.
        var score = -1
        try {
            score = if (codecInfo.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
        }
        return score
    }

    override fun accept(cuesWithTiming: CuesWithTiming) {
        val extractor = delegate as SubtitleExtractor
        val sample = SubtitleExtractor.Sample(
            cuesWithTiming.startTimeUs,
            CueEncoder.encode(cuesWithTiming.cues, cuesWithTiming.durationUs)
        )
        // Every sample is stored before the seek check, so the stored list stays complete and only
        // writing to output is filtered.
        extractor.samples.add(sample)
        val seekTimeUs = extractor.seekTimeUs
        // This constant is Long.MIN_VALUE + 1, used as "no seek pending": then every sample is
        // written; otherwise only cues ending at or after the seek position are output.
        if (seekTimeUs == -9223372036854775807L || cuesWithTiming.startTimeUs + cuesWithTiming.durationUs >= seekTimeUs) {
            extractor.writeToOutput(sample)
        }
    }

    override fun apply(input: Void?): ListenableFuture<Any?> {
        // The input is ignored; returning the auto-exposure update future makes the chain wait
        // until that update completes.
        return (delegate as CapturePipeline.AeModeTask).cameraControl.focusMeteringControl.updateAeMode(true)
    }

    override fun onIterationFinished(listener: Player.Listener, flags: FlagSet) {
        // The listener's onEvents callback does nothing, so only the event times are collected.
        val analyticsListener = listener as AnalyticsListener
        val eventTimes = (delegate as DefaultAnalyticsCollector).eventTimes
        val flagArray: SparseBooleanArray = flags.flags
        val events = SparseArray<AnalyticsListener.EventTime>(flagArray.size())
        // i walks positions in the flag set, and flags.get(i) yields the flag value stored there,
        // which is the key into eventTimes.
        for (i in 0 until flagArray.size()) {
            val flag = flags.get(i)
            // Each set flag must already have a recorded event time; a flag without one throws
            // here.
            val eventTime = eventTimes.get(flag)!!
            events.append(flag, eventTime)
        }
    }

    override fun onEvent(listener: Player.Listener) {
        // The delegate must be the VideoSize being reported; kind is not consulted.
        listener.onVideoSizeChanged(delegate as VideoSize)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Each branch hands the completer on to work that resolves it later and returns a short
        // label naming the operation.
        when (kind) {
            10 -> {
                val input = delegate as EncoderImpl.ByteBufferInput
                // The buffer acquisition runs on the encoder's own executor, not on the thread
                // that created the future.
                input.owner.executor.execute(DispatchRunnable(27, input, completer))
                return "acquireBuffer"
            }
            26 -> {
                val control = delegate as CameraControl
                val job = WorkerTask(10, control, completer)
                // The session-config update is queued on the camera control's executor, which
                // completes the future when the job finishes.
                control.executor.execute(job)
                return "updateSessionConfigAsync"
            }
            else -> {
                val task = delegate as CapturePipeline.AePreCaptureTask
                task.cameraControl.focusMeteringControl.triggerAePrecapture(completer)
                // Set only after the trigger call has been issued, so the shared capture state
                // reports precapture as triggered once the request is in flight.
                task.captureState.precaptureTriggered = true
                return "AePreCapture"
            }
        }
    }

    override fun reply(message: Any?) {
        // A list reply carries an error only when it has more than one element: code, message and
        // details at indices 0 to 2. A list of one element is a plain success.
        val isList = message is List<*>
        val callback = delegate as PurchaseCallbackApi.VoidResult
        if (isList) {
            val list = message as List<*>
            if (list.size > 1) {
                callback.error(
                    PurchaseMessages.PurchaseError(list[0] as String?, list[1] as String?, list[2])
                )
            } else {
                callback.success()
            }
        } else {
            // Any non-list message, including null, is treated as a failed channel connection and
            // reported with the channel name.
            callback.error(
                PurchaseMessages.createConnectionError(
                    "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"
                )
            )
        }
    }

    override fun invoke(listener: MediaPlayback.Listener) {
        // Kind 22 reports a playback state change from the delegate's playback info; any other
        // kind reports a video size change.
        when (kind) {
            22 -> {
                val playbackInfo = delegate as PlaybackInfo
                listener.onPlaybackStateChanged(playbackInfo.playbackState, playbackInfo.playWhenReady)
            }
            else -> listener.onVideoSizeChanged(delegate as MediaVideoSize)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMessage(message: Any?, reply: MessageReply<Any?>) {
        // Each branch decodes arguments by fixed list position, runs one operation, and replies
        // either with a result list or with an error list built from the caught throwable.
        when (kind) {
            2 -> {
                val output = ArrayList<Any?>()
                val args = message as ArrayList<*>
                // The arguments are expected at fixed positions: source at 0, selection options at
                // 1, general options at 2.
                val source = args[0] as PickerMessages.SourceSpecification?
                val selectionOptions = args[1] as PickerMessages.ImageSelectionOptions?
                val generalOptions = args[2] as PickerMessages.GeneralOptions?
                val result = ReplyResult(output, reply)
                val activityState = (delegate as ImagePickerPlugin).activityState
                // A delegate is used only when both the activity state and its activity exist;
                // otherwise the call ends at once with a no_activity error.
                val pickerDelegate: ImagePickerDelegate? =
                    if (activityState != null && activityState.activity != null) {
                        activityState.delegate
                    } else {
                        null
                    }
                if (pickerDelegate == null) {
                    result.error(
                        PickerMessages.PickerError("no_activity", "image_picker plugin requires a foreground activity.")
                    )
                } else {
                    val camera = source!!.camera
                    if (camera != null) {
                        // Only set when a camera is specified: ordinal 1 selects FRONT and any
                        // other ordinal selects REAR, and a null camera leaves the previous choice
                        // in place.
                        pickerDelegate.cameraDevice =
                            if (camera.ordinal != 1) ImagePickerDelegate.CameraDevice.REAR
                            else ImagePickerDelegate.CameraDevice.FRONT
                    }
                    // source and generalOptions are dereferenced with !!, so a null in either
                    // position throws instead of producing an error reply.
                    val allowMultiple = generalOptions!!.allowMultiple
                    val imageOnly = PickVisualMedia.ImageOnly.INSTANCE
                    val activity: ComponentActivity = pickerDelegate.activity
                    if (allowMultiple) {
                        val limit = ImagePickerUtils.getLimitFromOption(generalOptions)
                        val usePhotoPicker = generalOptions.usePhotoPicker
                        // When the delegate refuses to store the pending call and result, the
                        // request ends with an already-active error and no intent is launched.
                        if (!pickerDelegate.setPendingMethodCallAndResult(selectionOptions, null, result)) {
                            ImagePickerDelegate.finishWithAlreadyActiveError(result)
                        } else {
                            val intent: Intent
                            // The photo picker path limits the selection to the configured count,
                            // while the GET_CONTENT path asks only for multiple images with no
                            // count limit.
                            if (usePhotoPicker) {
                                val contract = PickMultipleVisualMedia(limit)
                                val request = PickVisualMediaRequest()
                                request.mediaType = imageOnly
                                intent = contract.createIntent(activity, request)
                            } else {
                                intent = Intent("android.intent.action.GET_CONTENT")
                                intent.setType("image/*")
                                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                            }
                            activity.startActivityForResult(intent, 2346)
                        }
                    } else {
                        // With multiple selection off, source type ordinal 0 takes the camera path
                        // and ordinal 1 takes the gallery path; other ordinals start nothing.
                        val ordinal = source.type.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                val usePhotoPicker = generalOptions.usePhotoPicker
                                if (!pickerDelegate.setPendingMethodCallAndResult(selectionOptions, null, result)) {
                                    ImagePickerDelegate.finishWithAlreadyActiveError(result)
                                } else {
                                    val intent: Intent
                                    if (usePhotoPicker) {
                                        val contract = PickVisualMedia()
                                        val request = PickVisualMediaRequest()
                                        request.mediaType = imageOnly
                                        intent = contract.createIntent(activity, request)
                                    } else {
                                        intent = Intent("android.intent.action.GET_CONTENT")
                                        intent.setType("image/*")
                                    }
                                    activity.startActivityForResult(intent, 2342)
                                }
                            }
                        } else if (!pickerDelegate.setPendingMethodCallAndResult(selectionOptions, null, result)) {
                            ImagePickerDelegate.finishWithAlreadyActiveError(result)
                        } else {
                            // When camera permission is needed and not yet granted, a permission
                            // request is issued and the method returns without launching the
                            // camera; the pending result set just above stays stored.
                            if (pickerDelegate.needRequestCameraPermission()) {
                                val permissionManager = pickerDelegate.permissionManager
                                if (ContextCompat.checkSelfPermission(
                                        permissionManager.activity as FragmentActivity,
                                        "android.permission.CAMERA"
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    ActivityCompat.requestPermissions(
                                        permissionManager.activity as FragmentActivity,
                                        arrayOf("android.permission.CAMERA"),
                                        2345
                                    )
                                    return
                                }
                            }
                            pickerDelegate.launchTakeImageWithCameraIntent()
                        }
                    }
                }
            }
            5 -> {
                val plugin = delegate as LocalAuthPlugin
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    val keyguardManager: KeyguardManager? = plugin.keyguardManager
                    val supported: Boolean
                    // A secure keyguard alone makes the device count as supported; otherwise it
                    // counts only when a biometric manager exists and canAuthenticate returns 0,
                    // so with neither manager present the answer is false.
                    if (if (keyguardManager == null) true else !keyguardManager.isDeviceSecure) {
                        val biometricManager: BiometricAvailability? = plugin.biometricManager
                        supported = !(biometricManager == null || biometricManager.canAuthenticate(255) != 0)
                    } else {
                        supported = true
                    }
                    wrapped.add(0, supported)
                } catch (e: Throwable) {
                    // Any throwable replaces the result list with the wrapped error, so the reply
                    // carries either the answer at index 0 or the error, never both.
                    wrapped = AuthMessages.wrapError(e)
                }
                reply.reply(wrapped)
            }
            6 -> {
                val api = delegate as HostApi
                var wrapped: ArrayList<Any?> = ArrayList()
                val argument = (message as ArrayList<*>)[0] as String?
                try {
                    // The first message argument is passed to the host API, and its return value
                    // becomes element 0 of the reply.
                    wrapped.add(0, api.handle(argument))
                } catch (e: Throwable) {
                    wrapped = HostApiMessages.wrapError(e)
                }
                reply.reply(wrapped)
            }
            12 -> {
                val api = delegate as ClientCertRequestProxyApi
                val request = (message as List<Any?>)[0] as ClientCertRequest
                // Cancels the client certificate request; success replies with a one-element list
                // holding null, and any throwable replies with the list z_2.o builds from it.
                val wrapped: List<Any?> = try {
                    request.cancel()
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            13 -> {
                val api: PigeonApiCookieManager = delegate as CookieManagerProxyApi
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped: List<Any?> = try {
                    (api.pigeonRegistrar as ProxyApiRegistrar).instanceManager
                        .addDartCreatedInstance(identifier, CookieManager.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            14 -> {
                val api = delegate as GeolocationPermissionsCallbackProxyApi
                val args = message as List<Any?>
                val callback = args[0] as GeolocationPermissions.Callback
                val origin = args[1] as String
                val allow = args[2] as Boolean
                val retain = args[3] as Boolean
                // Passes origin, allow and retain straight to the WebView geolocation callback,
                // which settles the pending permission prompt.
                val wrapped: List<Any?> = try {
                    callback.invoke(origin, allow, retain)
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            15 -> {
                val api = delegate as SslCertificateProxyApi
                val certificate = (message as List<Any?>)[0] as SslCertificate
                val wrapped: List<Any?> = try {
                    val validNotBeforeDate: Date? = certificate.validNotBeforeDate
                    // Replies with the start of the validity period in epoch milliseconds, or with
                    // null when the certificate has no such date.
                    listOf(validNotBeforeDate?.time)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            16 -> {
                val api = delegate as SslCertificateDNameProxyApi
                val name = (message as List<Any?>)[0] as SslCertificate.DName
                val wrapped: List<Any?> = try {
                    listOf(name.oName)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            17 -> {
                val api = delegate as ViewProxyApi
                val args = message as List<Any?>
                val view = args[0] as View
                val x = args[1] as Long
                val y = args[2] as Long
                val wrapped: List<Any?> = try {
                    // Long.toInt keeps only the low 32 bits, so an offset of 4294967297 scrolls by
                    // 1 rather than failing.
                    view.scrollBy(x.toInt(), y.toInt())
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            18 -> {
                val api = delegate as WebChromeClientProxyApi
                val args = message as List<Any?>
                val webChromeClient = args[0] as WebChromeClientProxyApi.WebChromeClientImpl
                val value = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    // Stores the flag on the client instance; the reply confirms only that the
                    // value was set.
                    webChromeClient.synchronousReturnValue = value
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
            else -> {
                val api: PigeonApiWebStorage = delegate as WebStorageProxyApi
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped: List<Any?> = try {
                    // Same registration as the cookie manager branch, but binds the process-wide
                    // WebStorage instance to the identifier.
                    api.pigeonRegistrar.instanceManager.addDartCreatedInstance(identifier, WebStorage.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    z_2.o(e)
                }
                reply.reply(wrapped)
            }
        }
    }
}
