/*
 * Runs one of several forwarding actions, chosen by kind, on a target plus three untyped arguments
 * that each branch casts to what that kind needs. Most branches pass the arguments on to a
 * listener, a channel or a completer. Branches 2 and 3 catch failures and report them through
 * their callback or completer instead of letting them leave run(). Branch 7 blocks until
 * initialization finishes, then posts the rest of the work to the main looper.
 */
package app.tasks

import B1.D_2
import B1.s_2
import B1.v_2
import B1.x_2
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Pair
import android.webkit.WebView
import g9.U0_2
import g9.u0_2
import g9.y0_2
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * What arg1 to arg3 mean depends on kind, and nothing checks them until run() casts them.
 */
class MultiTaskRunnable(val target: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val sendArgs = target as D_2.a_2
                (arg1 as D_2).F(sendArgs.a, sendArgs.b, arg2 as s_2, arg3 as v_2)
            }
            1 -> {
                val metadata = target as J6.n_2
                val sessionId = arg1 as String
                // The pending value is written only when non-null, and custom keys and rollouts
                // only when non-empty, so an empty map or list leaves that part of the session
                // untouched.
                if (metadata.pending.getReference() != null) {
                    metadata.a.i(sessionId, metadata.pending.getReference())
                }
                val customKeysMap = arg2 as Map<*, *>
                if (!customKeysMap.isEmpty()) {
                    metadata.a.h(sessionId, customKeysMap, false)
                }
                val rolloutsState = arg3 as List<*>
                if (!rolloutsState.isEmpty()) {
                    val rolloutsStateFile = metadata.a.a.b(sessionId, "rollouts-state")
                    if (rolloutsState.isEmpty()) {
                        J6.h_2.g(rolloutsStateFile, "Rollout state is empty for session: $sessionId")
                        return
                    }
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val rolloutsStateJson: String = J6.h_2.e(rolloutsState)
                        // The file is written with charset J6.h_2.b; on any exception the warning
                        // is logged and J6.h_2.f is called on the file, and in finally the writer,
                        // which is still null if opening failed, is passed to H6.g_2.b.
                        bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(rolloutsStateFile), J6.h_2.b))
                        bufferedWriter.write(rolloutsStateJson)
                        bufferedWriter.flush()
                    } catch (e: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                        J6.h_2.f(rolloutsStateFile)
                    } finally {
                        H6.g_2.b(bufferedWriter, "Failed to close rollouts state file.")
                    }
                }
            }
            2 -> {
                val scheduler = target as N3.a_2
                val transportContext = arg1 as I3.j_2
                val callback = arg2 as F3.j_2
                val event = arg3 as I3.h_2

                try {
                    // Any exception in this block, including one from the backend lookup, goes to
                    // callback.e rather than out of run().
                    val backend = scheduler.c.a(transportContext.a)
                    // An unregistered backend fails the callback with IllegalArgumentException
                    // instead of throwing out of run().
                    if (backend == null) {
                        val format = "Transport backend '%s' is not registered"
                        val message = format.format(transportContext.a)
                        N3.a_2.f.warning(message)
                        callback.e(IllegalArgumentException(message))
                    } else {
                        // The event is passed through backend.a before scheduler.e.g receives it,
                        // and success is reported with null only after that call returns.
                        scheduler.e.g(I.X_2(scheduler, transportContext, backend.a(event)))
                        callback.e(null)
                    }
                } catch (e: Exception) {
                    N3.a_2.f.warning("Error scheduling event %s".format(e.message))
                    callback.e(e)
                }
            }
            3 -> {
                val surfaceProcessor = target as R.h_2
                val dynamicRange = arg1 as F.C_2
                val shaderOverrides = arg2 as Map<*, *>
                val completer = arg3 as i0.b_2.a_2<Void?>

                try {
                    surfaceProcessor.a.e(dynamicRange, shaderOverrides)
                    // Success completes with null; a RuntimeException fails the completer, while
                    // other throwables still leave run().
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.fail(e)
                }
            }
            4 -> {
                (target as U0_2.a_2).javaClass
                throw NullPointerException()
            }
            5 -> {
                val callback = g9.h_2(5)
                val pigeonInstance = target as U0_2.b_2
                val api = pigeonInstance.a
                val view = arg1 as WebView
                val dontResend = arg2 as Message
                val resend = arg3 as Message
                val registrar: g9.m_2 = api.a as y0_2
                // The arguments go out as a list in a fixed order (instance, view, dontResend,
                // resend), and the reply goes to a u0_2 of kind 3 that wraps the callback.
                D8.b_2<Any?>(
                    registrar.a,
                    "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                    registrar.a(),
                    null
                ).a(listOf(pigeonInstance, view, dontResend, resend), u0_2(3, callback))
            }
            6 -> {
                val eventForwarder = target as app.camera.J_2.a_2
                val windowAndPeriod = arg1 as Pair<*, *>
                val listener = eventForwarder.`this$0`.h
                // first must be a non-null Int; the !! below throws NullPointerException when it
                // is null.
                val windowIndex = windowAndPeriod.first as Int?
                listener.L(windowIndex!!, windowAndPeriod.second as x_2.b_2, arg2 as s_2, arg3 as v_2)
            }
            7 -> {
                val flutterLoader = target as u8.d_2

                try {
                    // get() blocks until initialization finishes; a failure is logged and
                    // rethrown, so nothing is posted.
                    flutterLoader.g.get()
                } catch (e: Exception) {
                    Log.e("FlutterLoader", "Flutter initialization failed.", e)
                    throw RuntimeException(e)
                }
                // On API 28 and above, createAsync gives a handler whose messages are not held
                // back by synchronization barriers.
                val mainHandler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                val callbackHandler = arg2 as Handler
                // S.e_2 of kind 3 runs on the main thread with the context, callbackHandler and
                // arg3.
                mainHandler.post(S.e_2(flutterLoader, arg1 as Context, callbackHandler, arg3 as Q8.b_2, 3))
            }
            8 -> {
                val sendArgs = target as v4.r_2.a_2
                val listener = arg1 as v4.r_2
                val loadEventInfo = arg2 as v4.k
                val mediaLoadData = arg3 as v_2

                listener.o(sendArgs.a, sendArgs.b, loadEventInfo, mediaLoadData)
            }
            else -> {
                // Every kind not matched above, including negative ones, reaches this branch,
                // which passes the session, request and failure to the wrapped callback's
                // onCaptureFailed.
                val proxyCallback = target as z.b_2.b_3
                proxyCallback.a.onCaptureFailed(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureFailure)
            }
        }
    }

}
