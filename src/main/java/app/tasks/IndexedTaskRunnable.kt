/*
 * Runs one of many small actions on an untyped target, chosen by the integer kind given at
 * construction. Each branch of run() casts target to the type that kind expects and calls into it,
 * so the pairing of kind and target must agree or run() throws ClassCastException. Kind 15
 * schedules a fresh instance of itself with the same target after each run. Kind 7 registers a
 * TaskRunnable that carries the same setup object. Kind 26 hands follow-up work to a RunnableTask.
 */
package app.tasks

import B1.K_2
import X.`E_2$c`
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import l9.G0_2
import y.D0_2
import y.y0_2

/**
 * Nothing checks at construction that target suits kind; the casts inside run() are the only
 * check.
 */
class IndexedTaskRunnable(val target: Any?, val kind: Int) : Runnable {
    /**
     * The bitmap is not stored; only target is kept, and kind is fixed at 2.
     */
    constructor(target: H.D_2?, bitmap: Bitmap?) : this(target, 2)

    /**
     * The flag is discarded; kind is fixed at 9.
     */
    constructor(target: `E_2$c`?, flag: Boolean) : this(target, 9)

    override fun run() {
        // Most branches use a non-null cast, so a null target throws there; branch 1 uses a
        // nullable cast and a safe call, so a null target does nothing.
        when (kind) {
            0 -> (target as K_2).Y = true
            1 -> (target as androidx.camera.core.f_2?)?.a()
            2 -> {
                val target = target as H.D_2
                // d() runs only when f() returns null; otherwise f() is called a second time and
                // its result is ignored.
                if (target.f() != null) {
                    target.f()
                } else {
                    target.d()
                }
            }
            3 -> {
                val cameraOpener = target as y.r_2.b_2
                // K(false) runs only while the state is still PENDING_OPEN, so a camera that has
                // moved to any other state before this task runs is left alone.
                if (cameraOpener.`this$0`.e == y.r_2.f_2.PENDING_OPEN) {
                    cameraOpener.`this$0`.K(false)
                }
            }
            // Passing true lets cancel interrupt the task if it is already running.
            4 -> (target as ScheduledFuture<*>).cancel(true)
            5 -> {
                (target as eventchannels.EventStream.RequestHandler.Sink).success(null)
            }

            6 -> {
                val owner = target as S.i_2
                // When the map d is null nothing runs; each value must be an R.q_2 or the cast
                // throws.
                val subscriptions = owner.d?.values
                subscriptions?.forEach {
                        (it as R.q_2).c()
                    }
            }
            7 -> {
                val sessionListener = target as X.I_2
                val setupTask = sessionListener.b
                // A retry happens only while d is false; the new TaskRunnable copies a and b from
                // setupTask, uses kind 7, and runs on recorder.sequentialExecutor once
                // recorder.z() completes.
                if (!setupTask.d) {
                    F.c0_2.a("Recorder", "Retry setupVideo #${setupTask.e}")
                    val recorder = setupTask.`this$0`
                    recorder.z().addListener(TaskRunnable(setupTask, setupTask.a, setupTask.b, 7), recorder.sequentialExecutor)
                }
            }
            8 -> {
                // Branches on the ordinal, not the constant: ordinal 1 sets CONFIGURED and then
                // calls e(), ordinal 2 only logs a warning, and every other ordinal, including 0,
                // does nothing.
                when ((target as a0.f_2).g.ordinal) {
                    1 -> {
                        target.c(a0.f_2.b_2.CONFIGURED)
                        target.e()
                    }
                    2 -> F.c0_2.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    else -> Unit
                }
            }
            9 -> (target as `E_2$c`).javaClass
            10 -> {
                val audioSource = target as a0.n_2
                try {
                    audioSource.g.d()
                    // getAndSet returns the previous value, so b() runs only on the first run that
                    // flips k from false; later runs still call d() but skip b().
                    if (audioSource.k.getAndSet(true).not()) {
                        audioSource.b()
                    }
                } catch (e: a0.h_2.a_2) {
                    // The caught a0.h_2.a_2 is rethrown wrapped, so run() ends with that failure.
                    throw RuntimeException(e)
                }
            }
            11 -> {
                val target = target as d7.t_2
                val remoteStore = target.h
                k7.m_2.a("RemoteStore", "Shutting down")
                val monitor = remoteStore.e
                val pending = monitor.c
                // The pending runnable is cleared right after it runs, so a later shutdown does
                // not run it again.
                if (pending != null) {
                    pending.run()
                    monitor.c = null
                }
                remoteStore.h = false
                remoteStore.a()
                val channelProvider = remoteStore.d.c.d
                try {
                    // Tasks.await blocks this thread until the channel task finishes; if that task
                    // failed, the ExecutionException branch below only logs and the shutdown goes
                    // on.
                    val managedChannel = Tasks.await(channelProvider.a)
                    managedChannel.d0()
                    try {
                        // Z is given 1 second first; if it returns false, e0() is called and Z
                        // gets up to 60 more seconds, so this step can block for about 61 seconds
                        // in total.
                        if (!managedChannel.Z(1L, TimeUnit.SECONDS)) {
                            k7.m_2.a(
                                j7.u_2::class.java.simpleName,
                                "Unable to gracefully shutdown the gRPC ManagedChannel. Will attempt an immediate shutdown."
                            )
                            managedChannel.e0()
                            if (!managedChannel.Z(60L, TimeUnit.SECONDS)) {
                                k7.m_2.d(
                                    j7.u_2::class.java.simpleName,
                                    "Unable to forcefully shutdown the gRPC ManagedChannel."
                                )
                            }
                        }
                    } catch (e: InterruptedException) {
                        managedChannel.e0()
                        k7.m_2.d(
                            j7.u_2::class.java.simpleName,
                            "Interrupted while shutting down the gRPC Managed Channel"
                        )
                        // The catch swallows the interrupt, so the thread's interrupt flag is set
                        // again for code further up to see.
                        Thread.currentThread().interrupt()
                    }
                } catch (e: ExecutionException) {
                    k7.m_2.d(
                        j7.u_2::class.java.simpleName,
                        "Channel is not initialized, shutdown will just do nothing. Channel initializing run into exception: %s",
                        e
                    )
                } catch (e: InterruptedException) {
                    k7.m_2.d(
                        j7.u_2::class.java.simpleName,
                        "Interrupted while retrieving the gRPC Managed Channel"
                    )
                    Thread.currentThread().interrupt()
                }
                // Every catch above logs and falls through, so these steps run whether or not the
                // channel could be fetched or waited on.
                remoteStore.g.c(d7.C_2.UNKNOWN)
                target.f.Q()
                // l and k are nullable, and each is stopped only when it is set.
                if (target.l != null) {
                    target.l.stop()
                }
                if (target.k != null) {
                    target.k.stop()
                }
            }
            12 -> {
                val transactionRunner = target as d7.M_2
                val remoteStore = transactionRunner.b
                // Each run builds a new transaction on remoteStore.d; its completion listener is a
                // K8.n_2 of kind 2 holding the runner and that transaction, run on
                // transactionRunner.a.a.
                val transaction = d7.L_2(remoteStore.d)
                (transactionRunner.c.apply_2(transaction) as Task<Any?>).addOnCompleteListener(transactionRunner.a.a, K8.n_2(2, transactionRunner, transaction))
            }
            13 -> {
                val activity = target as e.h_2
                try {
                    // invokes the superclass onBackPressed through its accessor
                    e.h_2.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    // Only the exact message is swallowed, by plain string equality; any other
                    // text, including a reworded platform message, is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    // As above, only this exact null-handler message is ignored; every other
                    // NullPointerException propagates.
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            14 -> {
                (target as e0.v_2).B = true
                // B is set before the check, so it becomes true even when A is false and stop() is
                // skipped.
                if (target.A) {
                    target.e.stop()
                    target.i()
                }
            }
            15 -> {
                val scheduler = target as f7.q_2.a_2
                val localStore = scheduler.b
                // After collecting, c is set to true and d is replaced by the handle of a new kind
                // 15 run scheduled with delay f7.q_2.d, so each run queues the next and d always
                // refers to the latest one.
                localStore.a.O("Collect garbage", E1.g_2(4, localStore, scheduler.`this$0`))
                scheduler.c = true
                scheduler.d = scheduler.a.b(k7.c_2.c_3.GARBAGE_COLLECTION, f7.q_2.d, IndexedTaskRunnable(scheduler, 15))
            }
            16 -> {
                // Below API 33 the whole migration is skipped and only the flag at the end is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val appLocales: x0.h_2
                        // On this path the locales come from the locale service of the first
                        // delegate whose get() and f() are both non-null; if no delegate
                        // qualifies, the empty default x0.h_2.b is used.
                        if (x0.a_2.c()) {
                            // locale service of the first live delegate that still has a context
                            var localeManager: Any? = null
                            val iterator = j.f_2.y.a_2()
                            while (iterator.hasNext()) {
                                val delegate = iterator.next().get() ?: continue
                                val delegateContext = delegate.f() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            appLocales = if (localeManager != null) {
                                x0.h_2(x0.j_2(j.f_2.b_2.a(localeManager)))
                            } else {
                                x0.h_2.b
                            }
                        } else {
                            appLocales = j.f_2.c ?: x0.h_2.b
                        }
                        // Locales from j.p_2.b(context) are pushed to the locale service only when
                        // no app locales are set yet; a non-empty setting is left as it is.
                        if (appLocales.a.a.isEmpty()) {
                            val locales = j.p_2.b(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                j.f_2.b_2.b(localeManager, j.f_2.a_2.a(locales))
                            }
                        }
                        // DONT_KILL_APP keeps the app process alive while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every run of this kind, whatever the API level or component state.
                j.f_2.f = true
            }
            17 -> {
                val target = target as j7.a_2
                // h becomes Healthy only when c() returns true; otherwise it keeps its value.
                if (target.c()) {
                    target.h = j7.G_2.Healthy
                }
            }
            18 -> {
                (target as G0_2).e()
            }
            19 -> {
                (target as r1.j_2.a_2).c()
            }
            20 -> {
                val target = target as r3.i_2
                target.H?.cancel()
            }
            21 -> {
                val parent = target as v4.u_2
                // b is called with parent only while c0 is false.
                if (!parent.c0) {
                    parent.H.b(parent)
                }
            }
            22 -> androidx.media3.exoplayer.rtsp.f_2.w(target as androidx.media3.exoplayer.rtsp.f_2)
            23 -> {
                val camera = target as y.r_2
                // Both flags are cleared before the state is read.
                camera.N = false
                camera.M_3 = false
                camera.u("OpenCameraConfigAndClose is done, state: ${camera.e}", null)
                // By ordinal: 1 and 4 call A0.d_2.i with whether F_3 is empty and then v(); 6
                // calls A_3.b() when D is non-zero and K(false) when D is 0; any other ordinal
                // only logs.
                when (camera.e.ordinal) {
                    1, 4 -> {
                        A0.d_2.i(null, camera.F_3.isEmpty())
                        camera.v()
                    }
                    6 -> {
                        if (camera.D != 0) {
                            camera.u("OpenCameraConfigAndClose in error: ${y.r_2.w(camera.D)}", null)
                            camera.A_3.b()
                        } else {
                            camera.K(false)
                        }
                    }
                    else -> camera.u("OpenCameraConfigAndClose finished while in state: ${camera.e}", null)
                }
            }
            24 -> (target as F.T_2.i_2).clear()
            // target is a set of y0_2; each element passes itself to l() on the object its own b()
            // returns.
            25 -> (target as LinkedHashSet<y0_2>).forEach { outputSurface -> outputSurface.b().l(outputSurface) }
            26 -> {
                val captureSession = target as D0_2
                captureSession.u("Session call super.close()")
                A0.d_2.h(captureSession.g, "Need to call openCaptureSession before using this API.")
                val repository = captureSession.b
                // The session is added to repository.d while holding the lock of repository.b.
                synchronized(repository.b) {
                    repository.d.add(captureSession)
                }
                captureSession.g.a.a.close()
                // After the close, a RunnableTask of kind 26 for the same session goes to
                // captureSession.d's executor, so the follow-up step runs there and not on this
                // thread.
                captureSession.d.execute(app.dispatch.RunnableTask(captureSession, 26))
            }
            27 -> {
                val videoUsageControl = target as C4.l_2
                // Example: from 0 the atomic decrement gives -1 and the warning is logged; from 3
                // it gives 2 and the debug line is logged; the value is kept in both cases.
                var usage = videoUsageControl.c.decrementAndGet()
                if (usage < 0) {
                    F.c0_2.warn("VideoUsageControl", "decrementUsage: mVideoUsage = $usage, which is less than 0!")
                } else {
                    F.c0_2.a("VideoUsageControl", "decrementUsage: mVideoUsage = $usage")
                }
            }
            // Every kind not matched above, not only 29, reaches the final branch and casts target
            // to SsMediaSource.
            28 -> (target as DashMediaSource).y()
            else -> (target as SsMediaSource).z()
        }
    }
}
