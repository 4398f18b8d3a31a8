/*
 * One class, built from a kind code and two untyped slots (target and extra), implements many
 * unrelated callback interfaces. Each interface method casts target and extra to the types that
 * callback needs and then delegates to them. The roles are track-selection info building, GL input
 * setup, completer wiring, billing product translation, local store batch handling and task
 * continuation. Only attachCompleter and get branch on kind. The other methods assume the instance
 * was built with matching slot types, and a mismatch fails with ClassCastException at the first
 * cast.
 */
package app.dispatch3

import adapters.FunctionAdapter
import aggregate.AggregateQuery
import android.graphics.Point
import batch.MutationBatchResult
import billing.BillingPlugin
import app.billing.BillingMessages
import billing.ProductDetailsCallback
import app.billing.BillingTranslator
import bundle.BundleMetadata
import callbacks.CallbackAdapter
import camera.CameraCore
import surface.ResultHandler
import app.dispatch4.SurfaceRequest
import app.collect.ImmutableSequence
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import completion.CompleterHandler
import core.ReleasableSurface
import core.ZoomControl
import coroutines.BackgroundJob
import effects.DispatchRunnable
import processing.SurfaceProcessor
import videocapture.Recorder
import videocapture.Recorder.AudioSourceCallback
import videocapture.Recorder.AudioEncoderCallback
import executors.ExecutorUtil
import format.FormatGroup
import functions.Supplier
import futurebridge.CallbackToFutureAdapter
import futures.AsyncTransform
import futures.FutureChain
import futures.FutureUtils
import futures.ImmediateFuture
import gl.GlUtils
import listenable.FutureResult
import listeners.ListenerSet
import local.LocalStore
import messaging.Dispatcher
import messaging.Message
import model.DocumentKey
import model.MutableDocument
import playback.PlaybackState
import playback.Player
import processing.PendingAction
import products.ProductDetails
import provider.CameraProvider
import provider.InitCallback
import queue.QueuedRunnable
import selection.MediaTrackSelector
import app.tasks.TaskRunnable
import trackselect.TrackSelectionResult
import trackselect.TrackSelector
import util.MathUtil
import zoom.ZoomState
import java.util.concurrent.atomic.AtomicReference

/**
 * The meaning of target and extra depends on which interface method the caller invokes. kind is
 * read only by attachCompleter and get. Every other method ignores it.
 */
class DispatchAdapter(val kind: Int, val target: Any?, val extra: Any?) :
    Dispatcher.Listener, MediaTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver,
    TrackSelector.TrackInfo.Factory, SurfaceRequest.InfoListener,
    ListenerSet.Event, Supplier, AsyncTransform, Continuation<Any?, Any?> {

    /**
     * Builds one TrackEntry per format in the group, in index order. The parameters come from
     * target, and the nullable preferred language comes from extra. supports must have at least
     * group.length entries. An empty group yields an empty sequence.
     */
    override fun createRequests(rendererIndex: Int, group: FormatGroup, supports: IntArray): ImmutableSequence {
        val parameters = target as TrackSelector.Parameters
        val preferredLanguage = extra as String?
        val builder = ImmutableSequence.Builder<Any?>()
        for (index in 0 until group.length) {
            val support = supports[index]
            builder.add(TrackSelector.TrackEntry(rendererIndex, group, index, parameters, support, preferredLanguage))
        }
        return builder.build()
    }

    /**
     * The argument is ignored. The surface is closed before the pending action runs, and the
     * future returned by release is handed back as the result.
     */
    override fun apply(obj: Any?): FutureResult {
        val surface = target as ReleasableSurface
        surface.close()
        val pendingAction = extra as PendingAction
        pendingAction.perform()
        return surface.release()
    }

    /**
     * Applies the resolved surface details to the processor's renderer. The renderer is checked
     * for being initialized and for running on its GL thread before any state is changed.
     */
    override fun applyDetails(details: ResultHandler) {
        val node = target as SurfaceProcessor
        var inputFormat = GlUtils.InputFormat.DEFAULT
        val surfaceRequest = extra as SurfaceRequest
        // YUV input is chosen only when the camera supports it and the details request it. Either
        // condition alone keeps the default format.
        if (surfaceRequest.camera.supportsYuv() && details.yuvRequested) {
            inputFormat = GlUtils.InputFormat.YUV
        }
        val renderer = node.renderer
        GlUtils.checkInitialized(renderer.initialized, true)
        GlUtils.checkGlThread(renderer.glThread)
        // Shaders are reloaded only when the input format actually changes, so repeated calls with
        // the same format do no GL work.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.loadShaders(renderer.shaderProvider)
        }
    }

    /**
     * First derives a pixel limit from the viewport. This is the pixel count of the smallest
     * format that still fills about 98% of the viewport-fitted size. Each format is then flagged
     * by whether it stays within that limit.
     */
    override fun createGroups(rendererIndex: Int, group: FormatGroup, supports: IntArray): ImmutableSequence {
        // extra holds one mixed-MIME-type support value per renderer, indexed by rendererIndex.
        val mixedMimeTypeSupport = (extra as IntArray)[rendererIndex]
        val parameters = target as MediaTrackSelector.Parameters
        val viewportWidth = parameters.viewportWidth
        val viewportHeight = parameters.viewportHeight
        // An unbounded viewport dimension disables the limit, and every format is then treated as
        // within the viewport.
        val maxVideoPixels = if (viewportWidth == Int.MAX_VALUE || viewportHeight == Int.MAX_VALUE) Int.MAX_VALUE else {
            var minPixels = Int.MAX_VALUE
            for (index in 0 until group.length) {
                val format = group.formats[index]
                val width = format.width
                // Formats with a non-positive width or height cannot be fitted and are skipped
                // when computing the limit.
                if (width > 0) {
                    val height = format.height
                    if (height > 0) {
                        val targetWidth: Int
                        val targetHeight: Int
                        // When rotation is allowed and the format's orientation differs from the
                        // viewport's, the viewport sides are swapped. For example, a 1920x1080
                        // format and a 1080x1920 viewport give a 1920x1080 target.
                        if (parameters.allowRotation && (width > height) != (viewportWidth > viewportHeight)) {
                            targetHeight = viewportWidth
                            targetWidth = viewportHeight
                        } else {
                            targetWidth = viewportWidth
                            targetHeight = viewportHeight
                        }
                        // Both products compare aspect ratios without division. A relatively wider
                        // format is fitted to the target width, and a relatively taller one to the
                        // target height. For example, 1280x720 into 1000x1000 gives 1280000 versus
                        // 720000, so the fitted size is 1000 by ceil(720000/1280) = 563.
                        val scaledByHeight = width * targetHeight
                        val scaledByWidth = height * targetWidth
                        val fittedSize = if (scaledByHeight >= scaledByWidth) {
                            Point(targetWidth, MathUtil.ceilDivide(scaledByWidth, width))
                        } else {
                            Point(MathUtil.ceilDivide(scaledByHeight, height), targetHeight)
                        }
                        val formatWidth = format.width
                        val pixels = formatWidth * height
                        // Smallest format that still covers about 98% of the fitted viewport size
                        if (formatWidth >= (fittedSize.x * 0.98f).toInt() && height >= (fittedSize.y * 0.98f).toInt() && pixels < minPixels) {
                            minPixels = pixels
                        }
                    }
                }
            }
            // If no format qualified, this remains Int.MAX_VALUE, which disables the limit.
            minPixels
        }
        val builder = ImmutableSequence.Builder<Any?>()
        for (index in 0 until group.length) {
            val pixelCount = group.formats[index].pixelCount()
            // When a limit exists, a format whose pixelCount is -1 is flagged as outside the
            // viewport.
            val withinViewport = maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
            builder.add(
                MediaTrackSelector.VideoTrackInfo(
                    rendererIndex, group, index, parameters, supports[index], mixedMimeTypeSupport, withinViewport
                )
            )
        }
        return builder.build()
    }

    /**
     * Passes the playback state's current tracks and the optional selection result, which may be
     * null, to the listener.
     */
    override fun invoke(listener: Player.Listener) {
        val playbackState = target as PlaybackState
        val selectionResult = extra as TrackSelectionResult?
        listener.onTracksChanged(playbackState.tracks, selectionResult)
    }

    /**
     * Fans the message out to two listeners, target first. If the first throws, the second is not
     * called.
     */
    override fun onMessage(message: Message) {
        (target as Dispatcher.Listener).onMessage(message)
        (extra as Dispatcher.Listener).onMessage(message)
    }

    /**
     * Wires the completer according to kind and returns a tag string. Kind 13 instead returns
     * extra. Any kind other than 2, 3, 7, 8 or 13 falls through to the zoom path at the end.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer): Any? {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val statusCompleter = target as AtomicReference<Any?>
                // The completer is parked in the reference so another party can finish it later. A
                // null prefix still produces a tag, rendered as "null-status".
                statusCompleter.set(completer)
                val prefix = extra as String?
                return "$prefix-status"
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val completerRef = extra as AtomicReference<Any?>
                // For this kind the slots are reversed compared with kind 2: extra holds the
                // reference and target holds the request, whose hash code goes into the tag.
                val surfaceRequest = target as SurfaceRequest
                completerRef.set(completer)
                return "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }

            7 -> {
                val provider = target as CameraProvider
                val cameraCore = extra as CameraCore?
                synchronized(provider.lock) {
                    val chain = FutureChain.from(ImmediateFuture.NullFuture.INSTANCE)
                    val initCallback = CallbackAdapter(cameraCore, 2)
                    val initFunction = FunctionAdapter(initCallback, 29)
                    val executor = ExecutorUtil.directExecutor()
                    FutureUtils.addCallback(
                        FutureUtils.transformAsync(chain, initFunction, executor),
                        InitCallback(completer, cameraCore),
                        ExecutorUtil.directExecutor()
                    )
                }
                return "ProcessCameraProvider-initializeCameraX"
            }

            8 -> {
                val recorder = target as Recorder
                // The same encoding task is given both to the audio source callback and to the
                // encoder observer, so both paths refer to one runnable.
                val encodingTask = DispatchRunnable(2, recorder, completer)
                val callbackRelay = recorder.callbackRelay
                val callback = AudioSourceCallback(recorder, encodingTask)
                val executor = recorder.executor
                // Callback registration is queued on the relay's own executor, while the observer
                // below is added on the recorder's executor.
                callbackRelay.executor.execute(QueuedRunnable(callbackRelay, executor, callback, 10))
                recorder.inputSource.addObserver(
                    AudioEncoderCallback(
                        recorder,
                        completer,
                        encodingTask,
                        extra as Recorder.RecordingRecord?
                    ), executor
                )
                return "audioEncodingFuture"
            }

            13 -> {
                val job = target as BackgroundJob
                // The completer is resolved through the handler when the job completes. The tag
                // returned is whatever extra holds.
                job.invokeOnCompletion(CompleterHandler(completer, job))
                return extra
            }
        }
        // Zoom path: the task runs on the zoom control's executor, so the completer is resolved
        // there. The zoom state from extra may be null.
        val zoomControl = target as ZoomControl
        val task = TaskRunnable(zoomControl, completer, extra as ZoomState?, 17)
        zoomControl.executor.execute(task)
        return "setZoomRatio"
    }

    /**
     * Caches the products in the plugin and converts each one into a platform message. The
     * response is then sent through the callback held in extra. Any required field that is null
     * throws IllegalStateException, and then no reply is sent.
     */
    fun handleProductDetails(result: com.android.billingclient.api.a_2, products: ArrayList<*>) {
        val plugin = target as BillingPlugin
        @Suppress("UNCHECKED_CAST")
        val productList = products as ArrayList<ProductDetails>
        // The cache is filled before conversion starts. A product with a repeated productId
        // overwrites the earlier one, and the entries stay cached even if a later conversion
        // throws.
        for (product in productList) {
            plugin.products[product.productId] = product
        }
        val billingResult = BillingTranslator.fromBillingResult(result)
        val detailsList = ArrayList<BillingMessages.PlatformProductDetails>()

        for (product in productList) {
            val title = product.title
            val productType = BillingTranslator.toProductType(product.productType)
            val oneTimeOffer = product.oneTimeOffer()
            val oneTimeDetails: BillingMessages.OneTimePurchaseOfferDetails?
            if (oneTimeOffer == null) {
                oneTimeDetails = null
            } else {
                val priceMicros = oneTimeOffer.priceMicros
                oneTimeDetails = BillingMessages.OneTimePurchaseOfferDetails()
                oneTimeDetails.priceAmountMicros = priceMicros
                oneTimeDetails.formattedPrice = oneTimeOffer.formattedPrice
                    ?: throw IllegalStateException("Nonnull field \"formattedPrice\" is null.")
                oneTimeDetails.priceCurrencyCode = oneTimeOffer.currencyCode
                    ?: throw IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.")
            }

            val subscriptionOffers = product.subscriptionOffers
            val subscriptionDetails: ArrayList<BillingMessages.SubscriptionOfferDetails>?
            if (subscriptionOffers == null) {
                subscriptionDetails = null
            } else {
                subscriptionDetails = ArrayList()
                @Suppress("UNCHECKED_CAST")
                for (offer in subscriptionOffers as List<ProductDetails.SubscriptionOffer>) {
                    val offerId = offer.offerId
                    val offerTags = offer.offerTags
                    val pricingPhases = ArrayList<BillingMessages.PricingPhase>()
                    @Suppress("UNCHECKED_CAST")
                    for (phase in offer.pricingPhases.list as ArrayList<ProductDetails.PricingPhase>) {
                        val formattedPrice = phase.formattedPrice
                        val priceMicros = phase.priceMicros
                        val billingCycleCount = phase.cycleCount.toLong()
                        // Recurrence codes map 1 to infinite and 2 to finite. Every other value,
                        // including unknown ones, maps to non-recurring.
                        val recurrenceMode = when (phase.recurrenceMode) {
                            1 -> BillingMessages.RecurrenceMode.INFINITE_RECURRING
                            2 -> BillingMessages.RecurrenceMode.FINITE_RECURRING
                            else -> BillingMessages.RecurrenceMode.NON_RECURRING
                        }
                        val pricingPhase = BillingMessages.PricingPhase()
                        pricingPhase.billingCycleCount = billingCycleCount
                        pricingPhase.recurrenceMode = recurrenceMode
                        pricingPhase.priceAmountMicros = priceMicros
                        pricingPhase.billingPeriod = phase.billingPeriod
                            ?: throw IllegalStateException("Nonnull field \"billingPeriod\" is null.")
                        pricingPhase.formattedPrice = formattedPrice
                            ?: throw IllegalStateException("Nonnull field \"formattedPrice\" is null.")
                        pricingPhase.priceCurrencyCode = phase.currencyCode
                            ?: throw IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.")
                        pricingPhases.add(pricingPhase)
                    }
                    val plan = offer.installmentPlan
                    val planDetails: BillingMessages.InstallmentPlanDetails?
                    if (plan == null) {
                        planDetails = null
                    } else {
                        val commitmentCount = plan.commitmentCount.toLong()
                        val subsequentCommitmentCount = plan.subsequentCommitmentCount.toLong()
                        planDetails = BillingMessages.InstallmentPlanDetails()
                        planDetails.commitmentCount = commitmentCount
                        planDetails.subsequentCommitmentCount = subsequentCommitmentCount
                    }
                    val offerDetails = BillingMessages.SubscriptionOfferDetails()
                    offerDetails.basePlanId = offer.basePlanId
                        ?: throw IllegalStateException("Nonnull field \"basePlanId\" is null.")
                    // offerId is copied without a null check, unlike basePlanId, offerToken and
                    // offerTags.
                    offerDetails.offerId = offerId
                    offerDetails.offerToken = offer.offerToken
                        ?: throw IllegalStateException("Nonnull field \"offerToken\" is null.")
                    offerDetails.offerTags = offerTags
                        ?: throw IllegalStateException("Nonnull field \"offerTags\" is null.")
                    offerDetails.pricingPhases = pricingPhases
                    offerDetails.installmentPlanDetails = planDetails
                    subscriptionDetails.add(offerDetails)
                }
            }

            val details = BillingMessages.PlatformProductDetails()
            details.description = product.description
                ?: throw IllegalStateException("Nonnull field \"description\" is null.")
            details.name = product.name
                ?: throw IllegalStateException("Nonnull field \"name\" is null.")
            details.productId = product.productId
                ?: throw IllegalStateException("Nonnull field \"productId\" is null.")
            details.productType = productType
            details.title = title
                ?: throw IllegalStateException("Nonnull field \"title\" is null.")
            details.oneTimePurchaseOfferDetails = oneTimeDetails
            details.subscriptionOfferDetails = subscriptionDetails
            detailsList.add(details)
        }

        val response = BillingMessages.ProductDetailsResponse()
        response.billingResult = billingResult
        response.productDetails = detailsList

        val callback = extra as ProductDetailsCallback
        val responses = callback.responses
        // The new response is inserted at the front of the callback's existing list, ahead of any
        // entries already there, and the whole list is sent.
        responses.add(0, response)
        callback.reply.send(responses)
    }

    /**
     * Kind 11 acknowledges a written mutation batch and returns the resulting local documents. Any
     * other kind reports whether the bundle in extra is already cached.
     */
    override fun get(): Any? {
        when (kind) {
            11 -> {
                val localStore = target as LocalStore
                val batchResult = extra as MutationBatchResult
                val batch = batchResult.batch
                // The batch is acknowledged in the mutation queue before the remote documents are
                // updated.
                localStore.mutationQueue.acknowledgeBatch(batch, batchResult.streamToken)
                val results = batchResult.mutationResults
                val mutations = batch.mutations
                for (key in batch.keys()) {
                    val remoteDocuments = localStore.remoteDocuments
                    val document = remoteDocuments.get(key)
                    val docVersion = batchResult.docVersions.get(key)
                    com.google.firebase.storage.z_2.d(
                        "docVersions should contain every doc in the write.", docVersion != null
                    )
                    // Results are applied only when the stored document is older than the
                    // acknowledged version. A document already at that version or newer is left
                    // untouched.
                    if (document.version.compareTo(docVersion) < 0) {
                        val size = mutations.size
                        // Mutations and results are parallel lists. Index i of each refers to the
                        // same write, which the loop below relies on.
                        com.google.firebase.storage.z_2.d(
                            "Mismatch between mutations length (%d) and results length (%d)",
                            results.size == size,
                            size,
                            results.size
                        )
                        // Only mutations whose key matches this document are applied, each with
                        // the result at the same index.
                        for (index in 0 until size) {
                            val mutation = mutations[index]
                            if (mutation.key == document.key) {
                                mutation.applyToRemoteDocument(document, results[index])
                            }
                        }
                        // Documents left INVALID after applying the mutations are not written back
                        // to the remote cache.
                        if (document.documentType != MutableDocument.DocumentType.INVALID) {
                            remoteDocuments.add(document, batchResult.commitVersion)
                        }
                    }
                }
                // The batch is removed only after all documents are processed. The queue is then
                // checked, and the overlays recorded for the batch id are dropped.
                localStore.mutationQueue.removeBatch(batch)
                localStore.mutationQueue.checkConsistency()
                localStore.overlays.removeForBatch(batch.batchId)

                val localDocuments = localStore.localDocuments
                // Documents whose write results carry transform values are recomputed locally
                val changedKeys = HashSet<DocumentKey>()
                // Only writes that carry non-empty transform results mark their keys for local
                // recalculation. Other keys keep their current local view.
                for (index in 0 until results.size) {
                    if (!results[index].transformResults.isEmpty()) {
                        changedKeys.add(mutations[index].key)
                    }
                }
                localDocuments.recalculate(localDocuments.documentCache.getAll(changedKeys))
                // Returns the local documents for every key in the batch, including keys whose
                // remote documents were skipped above.
                return localStore.localDocuments.getDocuments(batch.keys())
            }
        }
        val localStore = target as LocalStore
        val bundleMetadata = extra as BundleMetadata
        val bundleId = bundleMetadata.bundleId
        val cached = localStore.bundleCache.getBundleMetadata(bundleId)
        // Returns true when a cached entry exists whose creation time is equal to or later than
        // the given bundle's. It returns false when nothing is cached under that id.
        return cached != null && cached.createTime.compareTo(bundleMetadata.createTime) >= 0
    }

    /**
     * Completes the TaskCompletionSource held in extra. A successful task passes its result map,
     * which may be null, together with the aggregate query to b_2. A failed task forwards its
     * exception. The return value is always null.
     */
    override fun then(task: Task<Any?>): Nothing? {
        val aggregateQuery = target as AggregateQuery
        val successful = task.isSuccessful
        @Suppress("UNCHECKED_CAST")
        val completionSource = extra as TaskCompletionSource<Any?>
        if (successful) {
            @Suppress("UNCHECKED_CAST")
            completionSource.setResult(
                com.google.firebase.firestore.b_2(aggregateQuery, task.result as Map<String, Any?>?)
            )
        } else {
            completionSource.setException(task.exception!!)
        }
        return null
    }
}
