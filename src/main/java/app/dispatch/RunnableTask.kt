/*
 * Runs one deferred action on an untyped target, chosen by an integer kind, so a single Runnable
 * type can be posted to executors, handlers and schedulers for many unrelated jobs. Each branch
 * casts target to the type its kind expects, so a mismatched pair fails with ClassCastException
 * only when run, not when constructed. Some branches queue more work: kind 12 schedules a new
 * instance of itself, kind 14 reposts a runnable on its handler, and kind 24 hands off to a
 * ClickRunnable.
 */
package app.dispatch

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.media3.exoplayer.dash.DashMediaSource
import capture.ClientCertReply
import capture.RequestDispatcher
import capture.RequestProcessor.SessionCallback.ClickDebouncer
import channel.MessageChannel
import concurrent.FutureAdapter.CallbackFuture
import connection.ConnectionCallback
import connection.ConnectionHolder
import connectivity.BundleTask
import connectivity.ConnectivityState
import fonts.FontManagerHolder
import app.workers.IndexBackfiller
import app.workers.IndexBackfiller.BackfillTask
import app.workers.IndexManagerHolder
import listeners.ListenerCallback
import loading.AsyncLoader
import logging.FirestoreLogger
import logging.LogConfig
import messaging.IntentDispatcher.IntentTimeoutTask
import metadata.ResultCache.CancelableResult
import observer.ObserverRegistry.ObserverHolder
import pigeon.PigeonValues
import app.tasks.ExoPlayerHolder
import plugin.PluginBinding
import profiling.ProfileInstallerDiagnostics
import render.ReplyHandler
import render.SurfaceInitializer
import retry.RetryTask
import scheduling.ScheduledTask
import tasks.TaskRunner.TaskCancelable
import webview.InstanceManager
import webview.LongKey
import webview.WeakInstanceCache
import work.BackfillWork
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class RunnableTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Any kind outside 0 to 26 falls to the else branch, which requires target to be a Context.
     */
    override fun run() {
        when (kind) {
            0 -> (target as ReadyCallback).onReady()
            1 -> (target as ExoPlayerHolder)
                .takeIf { !it.released }
                ?.let { it.loader!!.notifyReady(it) }
            2 -> com.google.android.exoplayer2.source.rtsp.f_2.v(target as com.google.android.exoplayer2.source.rtsp.f_2)
            3 -> (target as ConnectionHolder).also {
                it.callback = null
                it.release()
            }
            // With a session present it is only fetched again and required to be non-null.
            4 -> (target as ConnectionCallback).run {
                if (session() != null) {
                    checkNotNull(session())
                } else {
                    onDisconnected()
                }
            }
            5 -> (target as CallbackFuture).cancel(true)
            6 -> (target as CancelableResult).run {
                pendingWrite.set(null)

                // Takes the snapshot under this object's lock. Only when the mark is set is the
                // map copied, under the map's own lock, into an unmodifiable map, and the mark is
                // then cleared with the same reference kept, so a second run with no new marking
                // writes nothing.
                val map =
                    synchronized(this) {
                        if (mapReference.isMarked) {
                            val reference = mapReference.reference
                            synchronized(reference!!) {
                                Collections.unmodifiableMap(HashMap(reference.entries))
                            }.also { mapReference.set(mapReference.reference, false) }
                        } else null
                    }
                // The store write happens outside both locks, and a null snapshot means nothing
                // was marked, so nothing is written.
                map?.let { outer.store.write(outer.key, it, isInternal) }
            }
            7 -> (target as ScheduledTask).run {
                cancelled = true
                complete()
            }
            8 -> (target as SurfaceInitializer).run {
                // A missing surface request is treated as a broken invariant and raises
                // AssertionError rather than passing null.
                initialize(
                    surfaceRequest ?: throw AssertionError("surface request is required to retry initialization."),
                    sessionId,
                    false
                )
            }
            9 -> (target as AsyncLoader).load()
            10 -> (target as BundleTask).syncStatus.run {
                // Syncing is disabled and refreshed before the listener hears OFFLINE.
                enabled = false
                refresh()
                listener.onStateChanged(ConnectivityState.OFFLINE)
            }
            // A null action makes this a no-op, and the field is cleared only after the action
            // returns, so an action that throws stays in place.
            11 -> (target as ObserverHolder).pendingAction?.let {
                it.run()
                target.pendingAction = null
            }
            12 -> (target as BackfillTask).run {
                // Each run backfills inside one transaction, logs the count written, then stores
                // the handle of a new kind 12 task scheduled after backfillDelay, so every run
                // queues the next.
                val documentsWritten: Int =
                    outer.persistence.runTransaction("Backfill Indexes", BackfillWork(outer, 13))
                FirestoreLogger.debug("IndexBackfiller", "Documents written: %s", documentsWritten)
                handle = scheduler.schedule(
                    LogConfig.LogCategory.INDEX_BACKFILL,
                    IndexBackfiller.backfillDelay,
                    RunnableTask(this, 12)
                )
            }
            13 -> (target as IndexManagerHolder).target.shutdown()
            // Drains the queue of collected weak references. Each one found in map yields an
            // identifier that is removed from refsById and instances and sent over the message
            // channel, while references missing from map are just dropped. Once closed, it neither
            // drains nor reposts; otherwise it reposts runnable after delay to poll again.
            14 -> (target as WeakInstanceCache).run {
                if (closed) return@run
                var removedRef: WeakReference<*>? = queue.poll() as WeakReference<*>?
                while (removedRef != null) {
                    val identifier = map.remove(removedRef)
                    if (identifier != null) {
                        refsById.remove(identifier)
                        instances.remove(identifier)
                        val reply = LongKey(identifier)
                        val api = owner.api
                        val codec = InstanceManager.codec
                        MessageChannel(
                            api.binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                            codec,
                            null
                        ).send(PigeonValues.wrap(identifier), ReplyHandler(reply, 16))
                    }

                    removedRef = queue.poll() as WeakReference<*>?
                }

                handler.postDelayed(runnable, delay)
            }
            15 -> (target as Throwable).let {
                // Always throws: an OutOfMemoryError is rewrapped as a new OutOfMemoryError with
                // the original as its cause, so it stays an Error, and anything else is wrapped in
                // a RuntimeException.
                if (it is OutOfMemoryError) {
                    OutOfMemoryError(
                        "Firestore (25.1.3) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data."
                    ).initCause(it)
                } else {
                    RuntimeException("Internal error in Cloud Firestore (25.1.3).", it)
                }.let { throw it }
            }
            16 -> (target as DashMediaSource).C(false)
            17 -> (target as RetryTask).restart()
            18 -> (target as Toolbar).h0?.b?.collapseActionView()
            19 -> (target as PluginBinding).channel.notImplemented()
            20 -> (target as TaskCancelable)
            21 -> (target as FontManagerHolder).provider.manager.prefetchDefaultFontManager()
            22 -> (target as IntentTimeoutTask).run {
                // Logs the slow intent by its action, then completes result with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${intent.action} finishing.")
                result.trySetResult(null)
            }
            23 -> (target as HandlerThread).quit()
            // getAndSet lets only the first run, the one that flips started from false to true,
            // execute a ClickRunnable of kind 29; later runs do nothing.
            24 -> (target as ClickDebouncer).takeIf { !it.started.getAndSet(true) }
                ?.let {
                    it.outer.outer.executor.execute(ClickRunnable(it, 29))
                }
            // Removes this listener from the shared activeListeners collection.
            25 -> ClientCertReply.activeListeners.remove(target as ListenerCallback)
            26 -> (target as RequestDispatcher).dispatch(target)
            else -> androidx.profileinstaller.c_2.b(
                target as Context,
                ProfileInstallerDiagnostics(),
                androidx.profileinstaller.c_2.a,
                false
            )
        }
    }
}
