/*
 * Routes many unrelated callbacks through one object. Each callback casts `target` to the type its
 * `kind` implies and forwards the work to it. Channel messages arrive as lists and are unpacked by
 * position. The call is then made on `target` or on an argument, and the outcome goes back through
 * `reply`, either as a list holding the value at index 0 or as a wrapped error. `kind` and
 * `target` must be created as a matching pair, because a mismatch fails with `ClassCastException`
 * at the first cast. Some callbacks ignore `kind` entirely and always use one target type.
 */
package plugin.channel

import android.content.Intent
import android.net.http.SslCertificate
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import appcheck.TokenResult
import auth.TokenProvider
import billing.PurchaseCollector
import billing.PurchaseMapper
import billing.PurchaseResponse
import callbacks.Events
import callbacks.ResultHolder
import callbacks.Token
import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.d_2
import com.google.firebase.firestore.h_2
import com.google.firebase.storage.z_2
import contracts.PickMultipleContract
import contracts.SingleMediaContract
import downloads.Downloader
import downloads.Errors
import encoder.SurfaceInitializer
import encoder.VideoEncoderSession
import fetch.ReplyHandler
import files.ErrorMapper
import files.Reader
import futures.CallbackToFuture
import imagepicker.ImagePickerDelegate
import imagepicker.ImagePickerMessages
import imagepicker.ImagePickerPlugin
import imagepicker.ImagePickerUtils
import imagepicker.ResultSink
import listeners.Holder
import messaging.ChannelRequest
import app.messaging.ChannelReply
import model.DocumentMatch
import paths.CacheDirProvider
import paths.Errors as CacheErrors
import pigeon.PigeonValues
import purchases.PurchaseListener
import query.ResolvedQuery
import requests.ContractOptions
import response.ResponseKey
import surface.ResultHandler
import app.dispatch4.SurfaceRequest
import sync.Holder as ResultHolderSetter
import app.dispatch3.DispatchRunnable
import tokens.Runner
import transaction.DocumentLookup
import firestoreutil.FirestoreLogger
import values.Value
import webview.CookieRemovalCallback
import webview.FlutterAssetManager
import webview.ReplyAdapter
import webview.WeakInstanceCache
import webview.WebViewApi
import webview.WebViewHost
import webview.WebViewInstanceManager
import java.io.IOException
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Arrays

/**
 * Callback object shared by many call sites; [kind] selects the behavior
 * and [target] is the object that behavior works on.
 */
class ChannelDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Holder.Callback, CallbackToFuture.Listener,
    ResultHolderSetter.Setter, SurfaceRequest.Listener,
    ImagePickerDelegate.Listener, ChannelRequest.Handler,
    Continuation<Any?, Any?>, Runner, PurchaseListener {

    /**
     * Kind 0 runs the scheduler's worker synchronously, and every other kind treats `target` as a
     * `ChannelItemDispatcher`; both branches return null.
     */
    override fun runTask(): Any? = when (kind) {
        0 -> {
            (target as ChannelScheduler).worker.run()
            null
        }

        else -> with(target as ChannelItemDispatcher) {
            // Each item is passed to `sink` with the constant 1, in the order `items()` yields
            // them.
            source.items().forEach { sink.dispatch(it, 1) }
            null
        }
    }

    /**
     * Ignores `kind` and replaces any handler previously stored on the `SurfaceInitializer`.
     */
    override fun setResultHandler(invocation: ResultHandler) {
        (target as SurfaceInitializer).resultHandler = invocation
    }

    /**
     * Kind 3 sends `target` itself as a token, and every other kind sends the value held by a
     * `ResultHolder`.
     */
    override fun dispatchResult(result: Events.Reporter) {
        when (kind) {
            3 -> result.sendToken(target as Token)
            else -> result.sendResult((target as ResultHolder).value)
        }
    }

    /**
     * Returns a descriptive label for the future being built; kinds 2 and 6 store `completer` on
     * the target so other code can complete it later.
     */
    override fun onFetchResult(completer: CallbackToFuture.CompleterRef): Any? = when (kind) {
        // The label embeds the pending object's `hashCode`, so one object always gives one label.
        2 -> with(target as ResponseKey.Pending) { pending = completer; "SettableFuture hashCode: " + hashCode() }
        6 -> with(target as VideoEncoderSession) { readyFuture = completer; "ReadyToReleaseFuture $this" }
        else -> with(target as ReplyHandler.Pending) {
            // The work runs on the owner's executor, not on the calling thread; "fetchData" is
            // returned before the `DispatchRunnable` has run.
            owner.executor.execute(DispatchRunnable(27, this, completer))
            "fetchData"
        }
    }

    /**
     * Most branches reply before returning, but kinds 8 and 21 hand `reply` to another object that
     * answers later.
     */
    override fun onChannelMessage(message: Any?, reply: ChannelReply) {
        when (kind) {
            8 -> {
                // `paths` starts empty and is shared with `ResultSink` along with `reply`, so
                // every outcome of kind 8 goes through that sink rather than through `reply`
                // directly.
                val paths = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val source = args[0] as ImagePickerMessages.SourceArgs?
                val options = args[1] as ImagePickerMessages.OptionsArgs?
                val result = ResultSink(paths, reply)

                // A delegate is used only when the plugin has activity state and that state's
                // activity is non-null; otherwise the caller receives the `no_activity` error.
                val binding = (target as ImagePickerPlugin).activityState
                val delegate = if (binding != null && binding.activity != null) binding.delegate else null
                if (delegate == null) {
                    result.error(
                        ImagePickerMessages.ImagePickerError(
                            "no_activity",
                            "image_picker plugin requires a foreground activity."
                        )
                    )
                } else if (!delegate.setPendingMethodCallAndResult(source!!.source, null, result)) {
                    // When the delegate refuses the pending call, this call ends with the
                    // already-active error and no picker is launched.
                    ImagePickerDelegate.finishWithAlreadyActiveError(result)
                } else {
                    val activity = delegate.activity
                    // `source!!` and `options!!` throw `NullPointerException` on null arguments,
                    // and `source` is checked first, inside the condition above.
                    val intent = if (options!!.isUseImagePicker) {
                        // Both contract-based pickers use the image-and-video filter; only the
                        // multiple-selection contract also takes a limit.
                        val mediaFilter = SingleMediaContract.MediaFilter.IMAGE_AND_VIDEO
                        if (options.allowMultiple) {
                            // The limit is read from the options by `ImagePickerUtils`, so the
                            // caller's multi-select cap reaches the contract here.
                            val contract = PickMultipleContract(ImagePickerUtils.getLimitFromOption(options))
                            val contractOptions = ContractOptions()
                            contractOptions.mediaFilter = mediaFilter
                            contract.createIntent(activity, contractOptions)
                        } else {
                            val contract = SingleMediaContract()
                            val contractOptions = ContractOptions()
                            contractOptions.mediaFilter = mediaFilter
                            contract.createIntent(activity, contractOptions)
                        }
                    } else {
                        // This fallback accepts any MIME type at the intent level and narrows it
                        // to video and image through the `CONTENT_TYPE` extra.
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "*/*"
                            putExtra("CONTENT_TYPE", arrayOf("video/*", "image/*"))
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.allowMultiple)
                        }
                    }
                    // Nothing is replied here, because `result` is already stored on the delegate
                    // as the pending result when the activity answers.
                    activity.startActivityForResult(intent, 2347)
                }
            }

            11 -> with(target as Reader) {
                // This is the shared pattern for kinds 11, 14 and 16: success puts the value at
                // index 0 of a fresh list, and any `Throwable` replaces the whole list with the
                // mapped error.
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    wrapped.add(0, read())
                } catch (error: Throwable) {
                    wrapped = ErrorMapper.wrapError(error)
                }

                reply.reply(wrapped)
            }

            14 -> with(target as CacheDirProvider) {
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    // Reading the cache directory through `context` can throw, which is why it
                    // sits inside the same wrapper.
                    wrapped.add(0, context.cacheDir.path)
                } catch (error: Throwable) {
                    wrapped = CacheErrors.wrapError(error)
                }

                reply.reply(wrapped)
            }

            16 -> with(target as Downloader) {
                var wrapped: ArrayList<Any?> = ArrayList()
                // The arguments are positional: path, thumbnail flag, video mode, then image flag;
                // any of them may be null.
                val args = message as ArrayList<*>
                val path = args[0] as String?
                val isThumbnail = args[1] as Boolean?
                val videoQuality = args[2] as Errors.Mode?
                val desiredImageQuality = args[3] as Errors.Flag?
                try {
                    wrapped.add(0, download(path, isThumbnail, videoQuality, desiredImageQuality))
                } catch (error: Throwable) {
                    wrapped = Errors.wrapError(error)
                }

                reply.reply(wrapped)
            }

            // Stale entries are cleared first, then the instance is destroyed if it is
            // `Releasable`. Errors from any step are turned by `z_2.o` into the value sent as the
            // reply.
            19 -> with(target as WeakInstanceCache) {
                val instanceId = (message as List<*>)[0] as Long
                val wrapped = try {
                    cleanup()
                    val instance = get(instanceId)
                    if (instance is WebViewApi.Releasable) {
                        instance.destroy()
                    }

                    // The id is removed even when the instance is null or not `Releasable`.
                    instances.remove(instanceId)
                    PigeonValues.wrap(null)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            20 -> {
                val args = message as List<*>
                val instance = args[0] as ClientCertRequest
                val key = args[1] as PrivateKey
                val chain = args[2] as List<X509Certificate>
                val wrapped = try {
                    // The certificate list is converted to an array because `proceed` takes an
                    // array.
                    instance.proceed(key, chain.toTypedArray())
                    PigeonValues.wrap(null)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            21 -> {
                val instance = (message as List<*>)[0] as CookieManager
                // No reply is sent in this branch; the adapter wraps `reply`, and the removal
                // callback answers once `removeAllCookies` reports back.
                val adapter = ReplyAdapter(reply, 0)
                instance.removeAllCookies(CookieRemovalCallback(0, adapter))
            }

            22 -> {
                val args = message as List<*>
                val instance = args[0] as FlutterAssetManager
                val value = args[1] as String
                val wrapped = try {
                    val assetList: List<String> = try {
                        // A null listing becomes an empty list, so the caller never receives null
                        // for a path without entries.
                        val arrayResult = instance.assets.list(value)
                        if (arrayResult == null) ArrayList() else Arrays.asList(*arrayResult)
                    } catch (e: IOException) {
                        // The `IOException` is rethrown as an unchecked exception carrying only
                        // its message, and the outer catch turns it into the error reply.
                        throw RuntimeException(e.message)
                    }

                    PigeonValues.wrap(assetList)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            23 -> {
                val instance = (message as List<*>)[0] as HttpAuthHandler
                val wrapped = try {
                    // Whatever `useHttpAuthUsernamePassword` returns is wrapped unchanged.
                    PigeonValues.wrap(instance.useHttpAuthUsernamePassword())
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            24 -> {
                val instance = (message as List<*>)[0] as SslCertificate
                val wrapped = try {
                    PigeonValues.wrap(instance.issuedBy)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            25 -> {
                val instance = (message as List<*>)[0] as SslErrorHandler
                val wrapped = try {
                    instance.proceed()
                    PigeonValues.wrap(null)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            26 -> {
                val args = message as List<*>
                val instance = args[0] as View
                val booleanValue = args[1] as Boolean
                val wrapped = try {
                    // The flag is applied directly to any `View`, not only to web views.
                    instance.isVerticalScrollBarEnabled = booleanValue
                    PigeonValues.wrap(null)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }

            else -> with(target as WebViewInstanceManager) {
                // The default kind registers a new entry, bound to this manager, under the given
                // id in the host's cache; `host` must be a `WebViewHost`.
                val webViewInstanceId = (message as List<*>)[0] as Long
                val wrapped = try {
                    (host as WebViewHost).cache.register(webViewInstanceId, WebViewInstanceManager.Entry(this))
                    PigeonValues.wrap(null)
                } catch (error: Throwable) {
                    z_2.o(error)
                }

                reply.reply(wrapped)
            }
        }
    }

    override fun onTokenResult(result: TokenResult) {
        val provider = target as TokenProvider
        // Locking on the provider keeps the read and completion of `tokenCompleter` from
        // interleaving with other code synchronized on the same provider.
        synchronized(provider) {
            // An error is only logged; `result.token` is still passed on as the placeholder.
            if (result.error != null) {
                FirestoreLogger.warn(
                    "FirebaseAppCheckTokenProvider",
                    "Error getting App Check token; using placeholder token instead. Error: " + result.error
                )
            }

            val tokenCompleter = provider.tokenCompleter
            // When no completer is waiting, the token is dropped.
            if (tokenCompleter != null) {
                tokenCompleter.complete(result.token)
            }
        }
    }

    /**
     * Fails with `ClassCastException` if the task result is not a `Value`; null passes through.
     */
    override fun apply(s: Any?): Any? = s as Value?

    override fun onPurchasesUpdated(result: a_2, purchases: List<*>?) {
        val code = PurchaseMapper.toResponseCode(result)
        val purchaseList = PurchaseMapper.toPurchases(purchases)
        val response = PurchaseResponse.Result()
        response.code = code
        // The code is computed first, but a null purchase list throws before anything reaches the
        // collector's callback.
        if (purchaseList == null) {
            throw IllegalStateException("Nonnull field \"purchases\" is null.")
        }
        response.purchases = purchaseList

        val collector = target as PurchaseCollector
        val results = collector.results
        // The response goes to the front of the collector's shared list, and the whole list,
        // including any earlier entries, is sent as the reply.
        results.add(0, response)
        collector.callback.reply(results)
    }

    override fun then(task: Task<Any?>): Any? = when (kind) {
        12 -> with(target as FirebaseFirestore) {
            // Kind 12 returns null for a null resolved query; otherwise it builds `h_2` from the
            // query and this Firestore instance.
            val query = task.result as ResolvedQuery?
            if (query != null) h_2(query, this) else null
        }

        else -> with(target as DocumentLookup) {
            // A failed task rethrows its own exception, and `!!` throws `NullPointerException`
            // when the task has none.
            if (!task.isSuccessful) {
                throw task.exception!!
            }

            val docs = task.result as List<*>
            // Exactly one match is required; for example, zero or two results call `z_2.b` and
            // then throw `NullPointerException`.
            if (docs.size != 1) {
                z_2.b("Mismatch in docs returned from document lookup.")
                throw NullPointerException()
            }

            val matchedDoc = docs[0] as DocumentMatch
            // A found document is passed to `d_2`, a missing one passes null, and any other kind
            // of match throws.
            if (matchedDoc.hasDocument()) {
                d_2(firestore, matchedDoc.key, matchedDoc, false, false)
            } else {
                if (!matchedDoc.isMissing()) {
                    z_2.b(
                        "BatchGetDocumentsRequest returned unexpected document type: "
                                + DocumentMatch::class.java.canonicalName
                    )
                    throw NullPointerException()
                }
                d_2(firestore, matchedDoc.key, null, false, false)
            }
        }
    }

    /**
     * Ignores `kind` and hands the string to the delegate unchanged.
     */
    override fun forwardMessage(message: String) {
        (target as ImagePickerDelegate).deliver(message)
    }

}
