/*
 * Runs one deferred action chosen by an integer type. Each instance pairs an untyped delegate with
 * that type, and run casts the delegate to the class that type expects before calling the matching
 * operation. Most types forward to a single call. A few hold their logic inline: draining a marked
 * pending value into a store, deciding under a lock whether a recording starts or its output is
 * closed, rebuilding overlays during a data migration, and restarting an activity through
 * reflection hooks on older platform versions. A delegate of the wrong class for its type fails
 * with ClassCastException at the cast.
 */
package app.dispatch

import app.pool.Preconditions

import auth.User

import camera.CameraSession

import loader.Loader

import app.dispatch4.CameraLog

import pipeline.PipelineController
import pipeline.PipelineHandle

import stream.StreamPump

import recording.PendingOutput
import recording.RecordingController
import recording.SourceInfo

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Build

import androidx.media3.exoplayer.dash.DashMediaSource

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.messaging.FirebaseMessaging

import link.LinkTask

import output.OutputRegistry
import output.OutputRenderer

import persist.SyncedValue

import player.PlaybackMonitor

import poll.Poller

import refresh.Refresher

import restart.ActivityRestarter
import restart.TokenCheckTask
import restart.UnregisterTask

import storage.FlagCallback
import storage.MigrationTask
import storage.OverlayBuilder

import sync.SyncService

import texture.TextureSurface

import timer.Throttle

import toast.ToastHolder

import usage.VideoUsageControl

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Runs one of several posted actions on the delegate, selected by type.
class TaskDispatcher(val delegate: Any?, val type: Int): Runnable {

    override fun run() {

        // Any type outside 0 to 28 reaches the else branch, which treats the delegate as a
        // Context.
        when(this.type) {
            0 -> (this.delegate as Sequencer).advance()
            1 -> (this.delegate as Loader).reload()
            2 -> (this.delegate as SsMediaSource).w()
            3 -> {
                val node = (this.delegate as PipelineHandle).stage.node
               
                // The signal fires only if the stage has a node when this runs; otherwise nothing
                // happens.
                if (node != null) { node.signal.fire() }
            }
            4 -> (this.delegate as PipelineController).stop()
            5 -> {
                val delegate = this.delegate as CameraSession.StateCheck
                // handleOpened runs only if the session is still OPENED when this runs, so a state
                // change between posting and running makes this a no-op.
                if (delegate.owner.state == CameraSession.SessionState.OPENED) {
                    delegate.owner.handleOpened()
                }
            }
            6 -> {
                val delegate = this.delegate as SyncedValue

                var metadata: String? = null
                var hasReference = true

                // The mark means a value is waiting to be written. It is read and cleared in one
                // synchronized block so two runs cannot both write the same value, and the write
                // happens outside the lock. For example, if "a" is marked, the first run writes
                // "a" and a second run finds the mark cleared and skips.
                synchronized(delegate.pending) {
                    if (delegate.pending.isMarked()) {
                        metadata = delegate.pending.getReference()
                        delegate.pending.set(metadata, false)
                    } else { hasReference = false }
                }

                if (hasReference) { delegate.store.write(delegate.key, metadata) }
            }
            7 -> {
                val delegate = this.delegate as OutputRenderer
                // The flag is set before flush is called, so flush sees that a flush was
                // requested.
                delegate.flushRequested = true
                delegate.flush()
            }
            8 -> (this.delegate as StreamPump).pump()
            9 -> {
                val entries = (this.delegate as OutputRegistry).entries
                if (entries != null) {
                    // Every registered entry is released but left in the map; a null map is
                    // skipped.
                    val iter = entries.values.iterator()
                    while (iter.hasNext()) { iter.next().release() }
                }
            }
            10 -> {
                val delegate = this.delegate as TextureSurface
                val surface = delegate.surface
                // Listeners hear onSurfaceDestroyed only when a Surface exists, and before
                // anything is released.
                if (surface != null) {
                    val iterator = delegate.listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        listener.onSurfaceDestroyed()
                    }
                }
                val surfaceTexture = delegate.surfaceTexture
                if (surfaceTexture != null) { surfaceTexture.release() }
                if (surface != null) { surface.release() }

                // Both fields are nulled after release, so a second run finds nothing to notify or
                // release.
                delegate.surfaceTexture = null
                delegate.surface = null
            }
            11 -> {
                val delegate = this.delegate as RecordingController
                var prepared: RecordingController.PreparedRecording? = null
                var closingOutput: PendingOutput? = null
                var closingReason = 0
                var closingError: RuntimeException? = null
                var isAuto = true

                synchronized(delegate.lock) {
                    val ordinal = delegate.state.ordinal
                    
                    // With ordinal 1, isAuto becomes false; with ordinal 2, it stays true. Any
                    // other ordinal leaves the block with nothing prepared or closed, so neither
                    // start nor finish runs.
                    when (ordinal) {
                        1 -> isAuto = false
                        2 -> {
                        }
                        else -> return@synchronized
                    }
                    // Nothing happens while a request is pending or shutdown is under way. With an
                    // inactive source, the pending output is detached, the state is reset, and the
                    // output is marked for closing with INACTIVE_ERROR and reason 4. Otherwise, if
                    // a recording is active, a start is prepared for the current state.
                    if (delegate.pendingRequest == null && !delegate.shuttingDown) {
                        if (delegate.sourceStatus == SourceInfo.Status.INACTIVE) {
                            closingOutput = delegate.pendingOutput

                            delegate.pendingOutput = null
                            delegate.resetState()
                            closingError = RecordingController.INACTIVE_ERROR
                            closingReason = 4
                        } else if (delegate.activeRecording != null) {
                            prepared = delegate.prepareRecording(delegate.state)
                        }
                    } 
                }
                // start and finish run outside the lock. The branches above are exclusive, so at
                // most one of them is called.
                val toStart = prepared
                val toClose = closingOutput
                if (toStart != null) {
                    delegate.start(toStart, isAuto)
                } else if (toClose != null) {
                    delegate.finish(toClose, closingReason, closingError)
                }
            }
            12 -> {
                val delegate = this.delegate as androidx.fragment.app.f_2
                val state = delegate.g0
                val input = delegate.d

                state.f.b(input)
                delegate.d = null
            }
            13 -> (this.delegate as SyncService).retryTimer.restart()
            14 -> LinkTask.retry(this.delegate as LinkTask)
            15 -> {
                // This one-element array is handed to the row callback, and its first element
                // afterwards decides whether overlays are rebuilt.
                val hasBuildOverlaysWork = arrayOf(false)
                val db = (this.delegate as MigrationTask).database

                db.query("SELECT migration_name FROM data_migrations").forEachRow(FlagCallback(hasBuildOverlaysWork, 0))
                if (hasBuildOverlaysWork[0]) {
                    val usersWithMutations: MutableSet<String> = HashSet()
                    // The set removes duplicate uids, and use closes the cursor even if reading
                    // throws.
                    val cursor = db.query("SELECT DISTINCT uid FROM mutation_queues").toCursor()
                    cursor.use {
                        while (cursor.moveToNext()) { usersWithMutations.add(cursor.getString(0)) }
                    }

                    val iterator = usersWithMutations.iterator()

                    while (iterator.hasNext()) {
                        val user = User(iterator.next())

                        // For each user, the keys of every mutation batch are gathered. Their
                        // documents are loaded, and overlays are recalculated with that user's
                        // queue, overlay cache and index manager.
                        val startingQueue = db.mutationQueue(user, db.indexManager(user))
                        val docKeys: MutableSet<Any?> = HashSet()
                        
                        val batchesIterator = startingQueue.allBatches().iterator()
                        while (batchesIterator.hasNext()) { docKeys.addAll(batchesIterator.next().keys()) }

                        OverlayBuilder(db.documentCache, startingQueue, db.overlayCache(user), db.indexManager(user)).recalculate(db.documentCache.getAll(docKeys))
                    }
                    // The migration row is deleted only after every user has been processed; if
                    // any user throws, the row stays.
                    db.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            16 -> {
                val toast = (this.delegate as ToastHolder).toast
                // When no toast is held, nothing is shown.
                toast?.show()
            }
            17 -> (this.delegate as io.flutter.plugin.platform.q_2).i(false)
            18 -> {
                val delegate = this.delegate as Throttle.Pending
                // reset always runs. The callback runs only when a token is present, after
                // consume.
                delegate.owner.reset()
                if (delegate.token != null) {
                    delegate.consume()
                    delegate.callback.run()
                }
            }
            19 -> {
                val delegate = this.delegate as Poller.Tick
                val poller = delegate.owner
                // Each tick enqueues a fresh PollJob on the poller's runner.
                poller.runner.enqueue(poller.PollJob())
            }
            20 -> {
                val delegate = this.delegate as PlaybackMonitor
                // At 300000 ms or more, the owner is flagged for refresh and the counter restarts
                // from zero; at 299999 ms both stay unchanged.
                if (delegate.elapsedMs >= 300000L) {
                    delegate.listener.owner.needsRefresh = true
                    delegate.elapsedMs = 0L
                }
            }
            21 -> (this.delegate as DashMediaSource).D()
            22 -> (this.delegate as Refresher).refresh()
            23 -> {
                val host = this.delegate as Activity

                // A finishing activity is left alone.
                if (!host.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
    
                    // API 28 and newer recreate directly. Older versions first try the reflection
                    // path below.
                    if (sdk >= Build.VERSION_CODES.P) {
                        host.recreate()
                    }
                    else {
                        // needsRelaunch is 1 only on API 26 and 27. On those versions the relaunch
                        // hook must exist; other older versions need only one of the two stop
                        // hooks.
                        val needsRelaunch = if (sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1) 1 else 0
                        val relaunch = ActivityRestarter.relaunchMethod

                        // Falls back to a plain recreate when the hooks are missing or any step fails.
                        if ((needsRelaunch == 0 || relaunch != null) && (ActivityRestarter.stopMethod != null || ActivityRestarter.altStopMethod != null)) {
                            try {
                                val token = ActivityRestarter.tokenField.get(host)
                                if (token != null) {
                                    val thread = ActivityRestarter.threadField.get(host)
                                    if (thread != null) {
                                        val application = host.application
                                        val callbacks = ActivityRestarter.LifecycleCheck(host)
                                        // The lifecycle callbacks are registered before the
                                        // restart, and a token check is posted to the main
                                        // handler. Unregistration is posted to the same handler
                                        // afterwards on both the success and failure paths, so it
                                        // is queued behind the check.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRestarter.mainHandler
                                        handler.post(TokenCheckTask(callbacks, token))
                                        val slowPath = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                                        try {
                                            if (slowPath) {
                                                // On API 26 and 27 the activity is relaunched
                                                // through the reflected method with its thread and
                                                // token; elsewhere it is recreated normally.
                                                relaunch.invoke(thread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                host.recreate()
                                            }
                                        } catch (t: Throwable) {
                                            // On failure the callbacks are still unregistered. The
                                            // error is then rethrown to the outer catch, which
                                            // swallows it and falls through to the plain recreate.
                                            handler.post(UnregisterTask(application, callbacks))
                                            throw t
                                        }
                                        handler.post(UnregisterTask(application, callbacks))
                                        // Returning here skips the fallback recreate below.
                                        return
                                    }
                                }
                            } catch (t: Throwable) {}
                        }
                        // Reached when a hook is missing, the token or thread is null, or any step
                        // threw.
                        host.recreate()
                    }
                }
            }
            24 -> {
                val delegate = this.delegate as FirebaseMessaging
                if (delegate.f.b()) { delegate.l() }
            }
            25 -> (this.delegate as CameraDevice).close()
            26 -> {
                val delegate = this.delegate as CameraSession.Reopener.ReopenAttempt

                when {
                    delegate.cancelled -> {}
                    else -> {
                        // A cancelled attempt does nothing. Otherwise, whether the session is in
                        // REOPENING or REOPENING_QUIRK is passed to checkState before any open
                        // call.
                        val isReopening = if (delegate.parent.owner.state == CameraSession.SessionState.REOPENING || delegate.parent.owner.state == CameraSession.SessionState.REOPENING_QUIRK) true else false
                        Preconditions.checkState(null, isReopening)
                        // forceOpen is used when the parent allows it, and tryOpen otherwise; both
                        // are passed true.
                        if (delegate.parent.canForceOpen()) { delegate.parent.owner.forceOpen(true) }
                        else { delegate.parent.owner.tryOpen(true) }
                    }
                }
            }
            27 -> {
                val delegate = this.delegate as VideoUsageControl
                // The usage counter is incremented atomically, and the new value is logged.
                CameraLog.debug("VideoUsageControl", "incrementUsage: mVideoUsage = " + delegate.videoUsage.incrementAndGet())
            }
            28 -> (this.delegate as com.google.android.exoplayer2.source.dash.DashMediaSource).x(false)
            else -> {
                val context = this.delegate as Context
                
                // This executor has a core size of 0, at most one thread, zero keep-alive and an
                // unbounded queue, so its single worker is not kept once it goes idle. The task
                // submitted to it is built from the context with type 27.
                ThreadPoolExecutor(
                    0,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                ).run {
                    execute(RunnableTask(context, 27))
                }
            }
        }
    }
}
