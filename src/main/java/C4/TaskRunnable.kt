/*
 * Runs one of many small jobs behind a single Runnable: run() switches on kind and casts target
 * and argument to whatever that branch expects, so the three constructor values must be chosen
 * together. Kind 0 handles a received RTSP message given as lines, either acting on the response
 * to an outstanding request or answering an incoming request with 405, and kind 1 writes raw bytes
 * to a sender's stream. Other kinds complete TaskCompletionSource objects for Flutter Firebase
 * plugins, forward camera, surface and player events, and add or remove query listeners, several
 * through the private helpers at the end. Any kind not listed falls to the else branch, which
 * posts a wrapped callback to a SerialExecutor.
 */
package C4

import A6.M_2
import C6.i_2
import F.T_2
import F.U_2
import F.c0_2
import F.k0_2
import app.dispatch4.SurfaceRequest
import H.y_2
import I.W_2
import I8.b0_2
import K6.f0_2
import T3.F_2
import T4.A_2
import X.E_2
import X.a0_2
import X.u_2
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.fragment.app.G_2
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.z_2
import d7.I_2
import d7.t_2
import app.dispatch5.v_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import k6.Q_2
import k6.w_2
import q0.x_2

/**
 * kind picks the branch in run(), and target and argument are cast only inside that branch, so a
 * mismatched pair shows up as a ClassCastException when run() executes, not at construction.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Fixes kind to 1, the branch that writes bytes to the sender's stream; the third parameter is
     * not stored.
     */
    constructor(
        sender: com.google.android.exoplayer2.source.rtsp.g_2.e_2?,
        bytes: ByteArray?,
        ignored: Q_2<*>?
    ) : this(1, sender, bytes)

    override fun run() {
        when (kind) {
            0 -> {
                // The listener's enclosing client (this$0) holds the outstanding-request table and
                // the connection fields (F, z, B, C, E, H) that this branch reads and changes.
                val listener = target as com.google.android.exoplayer2.source.rtsp.d_2.b_2
                @Suppress("UNCHECKED_CAST")
                val lines = argument as w_2<String>
                val client = listener.`this$0`

                // The status-line pattern decides the message type: a match is a response to one
                // of the client's requests, anything else is treated as an incoming request in the
                // else branch.
                val matches = com.google.android.exoplayer2.source.rtsp.h_2.b.matcher(lines[0]).matches()
                val sender = client.y

                if (matches) {
                    // Status line: a response to one of the client's requests
                    val statusMatcher = com.google.android.exoplayer2.source.rtsp.h_2.b.matcher(lines[0])
                    M_2.g(statusMatcher.matches())

                    // group(1) is the numeric status code; a non-numeric value would throw
                    // NumberFormatException from toInt, outside the try below.
                    val statusCodeText = statusMatcher.group(1)!!
                    val statusCode = statusCodeText.toInt()

                    val emptyLineIndex = lines.indexOf("")
                    M_2.g(emptyLineIndex > 0)

                    // Create headers map
                    val headerLines = lines.subList(1, emptyLineIndex)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
                    headersBuilder.b(headerLines)
                    val headersEntry = com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder)
                    val lineSeparator = com.google.android.exoplayer2.source.rtsp.h_2.h
                    // Body lines after the separator are joined with h_2.h into one string, which
                    // n_2 receives as the response body.
                    val messageBody = U4.d_2(lineSeparator).c(lines.subList(emptyLineIndex + 1, lines.size))

                    // Create response
                    val response = n_2(statusCode, headersEntry, messageBody)

                    // Get the CSeq from the message headers
                    val responseHeaders = response.c
                    // CSeq links this response to the request sent with the same sequence number;
                    // toInt throws on a non-numeric value.
                    val cSeq = responseHeaders.c("CSeq")
                    M_2.i(cSeq)
                    val cseqInt = cSeq.toInt()
                    // A response whose CSeq matches no entry in d_2.w(client) is dropped with no
                    // further action.
                    val outstandingRequest =
                        com.google.android.exoplayer2.source.rtsp.d_2.w(client).get(cseqInt)

                    if (outstandingRequest != null) {
                        // The entry is removed before handling, so a second response with the same
                        // CSeq finds nothing and is ignored.
                        com.google.android.exoplayer2.source.rtsp.d_2.w(client).remove(cseqInt)
                        val rc = response.b
                        val requestMethod = outstandingRequest.b
                        try {
                            // Branch order: any code other than 200 or 401 is checked for a
                            // 301/302 redirect; a 401 goes to authentication while client.B is set
                            // and client.H is false. Everything else, including a 401 after one
                            // retry, falls through to a failure naming the method and the code.
                            if (rc != 200) {
                                if (rc != 401) {
                                    if (rc == 301 || rc == 302) {
                                        // client.F becomes 0 unless it is -1.
                                        if (client.F != -1) {
                                            client.F = 0
                                        }
                                        val locationHeader = responseHeaders.c("Location")
                                        if (locationHeader == null) {
                                            client.a.c("Redirection without new location.", null)
                                            return
                                        }
                                        // The Location URI replaces client.z and client.B, then
                                        // d_2.e(client).c is called with d_2.f(client) and the
                                        // current client.C before returning.
                                        val redirectUri = Uri.parse(locationHeader)
                                        client.z = com.google.android.exoplayer2.source.rtsp.h_2.d(redirectUri)
                                        client.B = com.google.android.exoplayer2.source.rtsp.h_2.b(redirectUri)
                                        com.google.android.exoplayer2.source.rtsp.d_2.e(client)
                                            .c(com.google.android.exoplayer2.source.rtsp.d_2.f(client), client.C)
                                        return
                                    }
                                } else if (client.B != null && !client.H) {
                                    // Each WWW-Authenticate value is parsed into client.E in
                                    // order, and the loop stops at the first one whose field a is
                                    // 2. For values [p(a=1), q(a=2), r], client.E ends as q; with
                                    // no a of 2 it ends as the last value.
                                    val headerName = com.google.android.exoplayer2.source.rtsp.e_2.b("WWW-Authenticate")
                                    val authenticateHeaders = responseHeaders.a.e(headerName)
                                    if (authenticateHeaders.isEmpty()) {
                                        // A 401 with no challenge header throws T3.a0_2, which the
                                        // catch at the end turns into a source error through
                                        // d_2.g.
                                        throw T3.a0_2.b(
                                            "Missing WWW-Authenticate header in a 401 response.",
                                            null
                                        )
                                    }
                                    for (i in 0 until authenticateHeaders.size) {
                                        client.E = com.google.android.exoplayer2.source.rtsp.h_2.c(
                                            authenticateHeaders[i] as String
                                        )
                                        if (client.E.a == 2) {
                                            break
                                        }
                                    }
                                    // client.H is set after d_2.e(client).b(), so a second 401
                                    // skips this block and is reported as a failure instead of
                                    // retrying again.
                                    com.google.android.exoplayer2.source.rtsp.d_2.e(client).b()
                                    client.H = true
                                    return
                                }
                                // A method name M and code 404 give "M 404"; name length plus 12
                                // only pre-sizes the builder.
                                val methodName = com.google.android.exoplayer2.source.rtsp.h_2.f(requestMethod)
                                val failureMessage = StringBuilder(methodName.length + 12)
                                    .append(methodName).append(" ").append(rc).toString()
                                com.google.android.exoplayer2.source.rtsp.d_2.g(
                                    client,
                                    RtspMediaSource.b_2(failureMessage)
                                )
                            } else {
                                // On 200, requestMethod selects any follow-up work: the codes
                                // listed first need none, and an unlisted code throws
                                // IllegalStateException, which the T3.a0_2 catch does not handle.
                                when (requestMethod) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                        // Do nothing.
                                    }

                                    2 -> {
                                        val description = r_2.a(response.d as String)
                                        listener.a(A6.m_2(description, 5))
                                    }

                                    4 -> {
                                        // The Public header is split on a comma plus optional
                                        // whitespace, so "A, B,C" gives three names, each mapped
                                        // through h_2.a; without the header Q_2.e is used.
                                        val publicHeader = responseHeaders.c("Public")
                                        val methodList: Q_2<*>
                                        if (publicHeader == null) {
                                            methodList = Q_2.e
                                        } else {
                                            val methodBuilder = w_2.a_2<Any>()
                                            for (method in publicHeader.split(",\\s?".toRegex())) {
                                                methodBuilder.c(com.google.android.exoplayer2.source.rtsp.h_2.a(method))
                                            }
                                            methodList = methodBuilder.h()
                                        }
                                        val supportedMethods = A6.m_2(methodList)
                                        // Acts only while client.D is null. An empty method list
                                        // lets the next request go out through sender.c, the same
                                        // as a list containing 2, while a non-empty list without 2
                                        // reports an error through client.a.c.
                                        if (client.D == null) {
                                            @Suppress("UNCHECKED_CAST")
                                            val methods = supportedMethods.b as w_2<Any?>
                                            if (!methods.isEmpty() && !methods.contains(2)) {
                                                client.a.c("DESCRIBE not supported.", null)
                                            } else {
                                                sender.c(client.z, client.C)
                                            }
                                        }
                                    }

                                    5 -> {
                                        // M_2.j is passed whether client.F is 2 before F is set to
                                        // 1 and client.I cleared.
                                        M_2.j(client.F == 2)
                                        client.F = 1
                                        client.I = false
                                        val pendingSeekPositionUs = client.J
                                        // A stored client.J other than this constant is converted
                                        // by A_2.P and passed to client.J(...).
                                        if (pendingSeekPositionUs != -9223372036854775807L) {
                                            client.J(A_2.P(pendingSeekPositionUs))
                                        }
                                    }

                                    6 -> {
                                        val rangeHeader = responseHeaders.c("Range")
                                        // A missing Range header falls back to o_2.c. A malformed
                                        // RTP-Info header is tolerated: its T3.a0_2 is caught and
                                        // replaced by w_2.u(), the same value used when the header
                                        // is absent.
                                        val playbackRange = if (rangeHeader == null) o_2.c else o_2.a(rangeHeader)
                                        val trackTimingList: Q_2<*> = try {
                                            val rtpInfoHeader = responseHeaders.c("RTP-Info")
                                            if (rtpInfoHeader == null) w_2.u() else p_2.a(
                                                com.google.android.exoplayer2.source.rtsp.d_2.f(client),
                                                rtpInfoHeader
                                            )
                                        } catch (e: T3.a0_2) {
                                            w_2.u()
                                        }
                                        listener.b(l_2(playbackRange, trackTimingList))
                                    }

                                    10 -> {
                                        val responseSessionHeader = responseHeaders.c("Session")
                                        val transportHeader = responseHeaders.c("Transport")
                                        // Session and Transport are both required here; if either
                                        // is missing, T3.a0_2 is thrown and becomes a source
                                        // error.
                                        if (responseSessionHeader == null || transportHeader == null) {
                                            throw T3.a0_2.b(
                                                "Missing mandatory session or transport header",
                                                null
                                            )
                                        }
                                        // group(1) of the session match is the session id and
                                        // group(2) an optional timeout. A timeout that is present
                                        // must parse as an Int, otherwise T3.a0_2 carries the
                                        // whole header text with the NumberFormatException as
                                        // cause.
                                        val sessionMatcher =
                                            com.google.android.exoplayer2.source.rtsp.h_2.d.matcher(responseSessionHeader)
                                        if (!sessionMatcher.matches()) {
                                            throw T3.a0_2.b(responseSessionHeader, null)
                                        }
                                        val sessionId = sessionMatcher.group(1)!!
                                        val timeout = sessionMatcher.group(2)
                                        if (timeout != null) {
                                            try {
                                                timeout.toInt()
                                            } catch (e: NumberFormatException) {
                                                throw T3.a0_2.b(responseSessionHeader, e)
                                            }
                                        }
                                        val session = com.google.android.exoplayer2.source.rtsp.h_2.b_2(sessionId)
                                        // client.F must not be -1; it then becomes 1, client.C
                                        // takes the new session's field a, and client.y() is
                                        // called with that session in place.
                                        M_2.j(client.F != -1)
                                        client.F = 1
                                        client.C = session.a
                                        client.y()
                                    }

                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: T3.a0_2) {
                            // Every T3.a0_2 thrown in the handling above is wrapped in
                            // RtspMediaSource.b_2 and passed to d_2.g with the client.
                            com.google.android.exoplayer2.source.rtsp.d_2.g(client, RtspMediaSource.b_2(e))
                        }
                    }
                } else {
                    // Request line: the request is answered with 405
                    val requestMatcher = com.google.android.exoplayer2.source.rtsp.h_2.a.matcher(lines[0])
                    // A start line that is not a status line must match the request pattern;
                    // group(1) and group(2) go through h_2.a and Uri.parse, and the reply built
                    // below is 405 whatever the method.
                    M_2.g(requestMatcher.matches())
                    val methodName = requestMatcher.group(1)!!
                    com.google.android.exoplayer2.source.rtsp.h_2.a(methodName)
                    val uriString = requestMatcher.group(2)!!
                    Uri.parse(uriString)
                    val emptyLineIndex = lines.indexOf("")
                    M_2.g(emptyLineIndex > 0)

                    // Create headers map
                    val headerLines = lines.subList(1, emptyLineIndex)
                    val headersBuilder = com.google.android.exoplayer2.source.rtsp.e_2.a_2()
                    headersBuilder.b(headerLines)
                    val headersEntry = headersBuilder.c()
                    val lineSeparator = com.google.android.exoplayer2.source.rtsp.h_2.h
                    U4.d_2(lineSeparator).c(lines.subList(emptyLineIndex + 1, lines.size))

                    // Get the sequence number header
                    val cSeq = headersEntry.c("CSeq")!!
                    val cseqInt = cSeq.toInt()

                    // Build the response headers
                    val owner = sender.`this$0`
                    val userAgent = owner.c
                    val sessionId = owner.C
                    val replyHeaders =
                        com.google.android.exoplayer2.source.rtsp.e_2.a_2(cseqInt, userAgent, sessionId).c()

                    val requestedResponse = n_2(405, replyHeaders, "")

                    val responseHeaders = requestedResponse.c
                    M_2.g(responseHeaders.c("CSeq") != null)
                    val outgoingResponseBuilder = w_2.a_2<String>()
                    val rc: Int = requestedResponse.b
                    // Reason phrase for the status code, where an unlisted code throws
                    // IllegalArgumentException; here rc is 405, which gives "Method Not Allowed".
                    val s: String = when (rc) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }

                    // The reply is serialized as a status line such as "RTSP/1.0 405 Method Not
                    // Allowed", then one "name: value" line per header value (a name with two
                    // values gives two lines), then an empty line, then the body, which is empty
                    // here.
                    outgoingResponseBuilder.e(A_2.n("%s %s %s", "RTSP/1.0", rc, s))
                    val targetHeaders: k6.x_2<String, String> = responseHeaders.a()
                    val headerNames = targetHeaders.d().o_3()
                    while (headerNames.hasNext()) {
                        val headerName = headerNames.next() as String
                        val headerValues = targetHeaders.e(headerName)
                        for (i in 0 until headerValues.size) {
                            outgoingResponseBuilder.e(
                                A_2.n(
                                    "%s: %s",
                                    headerName, headerValues[i]
                                )
                            )
                        }
                    }
                    outgoingResponseBuilder.e("")
                    outgoingResponseBuilder.e(requestedResponse.d as String)

                    // Send the response
                    val outgoingMessage = outgoingResponseBuilder.h()
                    // The lines go out through owner.A.f, and sender.a then becomes at least
                    // cseqInt + 1: a stored 4 with incoming CSeq 7 gives 8, while an incoming 2
                    // leaves it at 4.
                    owner.A.f(outgoingMessage)
                    sender.a = Math.max(sender.a, cseqInt + 1)
                }
            }

            1 -> {
                // Writes the bytes to the sender's stream a; any Exception from the write is
                // caught and dropped, so a failed send leaves no trace here.
                val channelSender = target as com.google.android.exoplayer2.source.rtsp.g_2.e_2
                val bytes = argument as ByteArray
                try {
                    channelSender.a.write(bytes)
                } catch (e: Exception) {
                }
            }

            2 -> {
                // Runs the wrapped Runnable and hands any Exception to k on the this$0 of
                // argument; Errors that are not Exceptions propagate.
                val task = target as Runnable
                try {
                    task.run()
                } catch (e: Exception) {
                    (argument as i_2.a).`this$0`.k(e)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = argument as i0.b_2.a_2<Void>
                val control = target as E.b_2

                // Sets control.b, then fails any earlier completer held in control.g with
                // F.m_2.a_2 before storing this one, so a newer update replaces an older one that
                // is still pending.
                control.b = true
                val canceled = F.m_2.a_2(
                    "Camera2CameraControl was updated with new options."
                )
                val pending: i0.b_2.a_2<Void>? = control.g
                if (pending != null) {
                    pending.fail(canceled)
                    control.g = null
                }

                control.g = completer
                // When control.a is set, listener A4.n_2(control, 2) is added on executor
                // control.d to the future built from control.c, and control.b is cleared;
                // otherwise control.b stays true.
                if (control.a) {
                    val cameraControl: camera.CameraControl = control.c
                    M.j_2.f(i0.b_2.a(app.callbacks.MultiCallback(cameraControl, 26)))
                        .addListener(A4.n_2(control, 2), control.d)
                    control.b = false
                }
            }

            4 -> {
                val info = argument as surface.ResultHandler
                (target as SurfaceRequest.InfoListener).applyDetails(info)
            }

            5 -> {
                // If the request's field b is null, processor.a produces an image; otherwise
                // processor.b produces results. Each outcome is handed to j9.x_2.k().execute. A
                // U_2 is posted as it is, while OutOfMemoryError and RuntimeException are first
                // wrapped in a U_2 with a message; all three failure cases use code 4.
                val processor = target as y_2
                val packet = argument as y_2.b_2
                val request: H.z_2 = packet.b()
                try {
                    if (packet.b().b == null) {
                        val image: androidx.camera.core.d_2 = processor.a(packet)
                        j9.x_2.k().execute(B4.c_2(5, request, image))
                    } else {
                        val results: T_2.h_2 = processor.b(packet)
                        j9.x_2.k().execute(C6.a_2(3, request, results))
                    }
                } catch (e: U_2) {
                    j9.x_2.k().execute(B4.c_2(4, request, e))
                } catch (e: OutOfMemoryError) {
                    val failure = U_2("Processing failed due to low memory.", e)
                    j9.x_2.k().execute(B4.c_2(4, request, failure))
                } catch (e: RuntimeException) {
                    val failure = U_2("Processing failed.", e)
                    j9.x_2.k().execute(B4.c_2(4, request, failure))
                }
            }

            6 -> {
                val dispatcher = target as H1.r_2
                dispatcher.b.`this$0`.r.c(argument as String)
            }

            7 -> {
                val owner = target as H6.o_2
                val key = argument as String
                owner.c(key, false)
            }

            8 -> {
                val controller = target as H6.u_2
                val value = argument as String
                val store = controller.h.d
                // The value is passed through J6.e_2.a with 1024 before it is compared with the
                // stored one.
                val sanitized = J6.e_2.a(1024, value)

                // Under the reference's lock, an unchanged value (both null, or equal) returns
                // early with no mark and no task. Otherwise the new value is stored with the mark
                // set and a TaskDispatcher with code 6 is queued on store.b.b after the lock is
                // released.
                val reference: AtomicMarkableReference<String> = store.pending
                synchronized(reference) {
                    val currentValue: String? = store.pending.reference
                    if ((sanitized == null && currentValue == null)
                        || (sanitized != null && sanitized == currentValue)
                    ) {
                        // This return leaves run() entirely; the lock is released on the way out.
                        return
                    }

                    store.pending.set(sanitized, true)
                }
                store.b.b.a(app.dispatch.TaskDispatcher(store, 6))
            }

            9 -> {
                val surface = target as W_2
                val stackTrace = argument as String

                try {
                    // Waits for surface.e to complete. On success, surface.e is called with the
                    // decremented counter n, the current m and a message. Any exception logs the
                    // stack trace passed in and rethrows as IllegalArgumentException, with fields
                    // c and b read while holding surface.a.
                    surface.e.get()
                    surface.e(
                        W_2.n.decrementAndGet(),
                        W_2.m.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    c0_2.b(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface" +
                                "\nStack Trace:\n" + stackTrace
                    )
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b
                            ),
                            e
                        )
                    }
                }
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<Any?>
                val handler = target as analytics.AnalyticsPlugin
                try {
                    // Calls zzD on the analytics client and completes with null; any Exception
                    // goes to the completion instead of propagating.
                    handler.analytics.a.zzD()
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            11 -> {
                val plugin = target as L8.a_2
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<Any?>

                try {
                    // The first run only sets plugin.b. Later runs first wait for
                    // didReinitializeFirebaseCore(), which blocks this thread; Tasks.await rejects
                    // calls on the main thread, so this branch has to run on a background thread.
                    if (!plugin.b) {
                        plugin.b = true
                    } else {
                        Tasks.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
                    }

                    // The registry's apps are copied under its lock, so the loop below works on a
                    // snapshot.
                    val firebaseApps = synchronized(firebasecore.FirebaseAppHandle.apps) {
                        ArrayList<firebasecore.FirebaseAppHandle>(firebasecore.FirebaseAppHandle.apps.values)
                    }

                    val pigeonFirebaseApps = ArrayList<Any?>(firebaseApps.size)
                    // Each app is handed to an app.tasks.TaskRunnable with 3 on cachedThreadPool,
                    // and its result is awaited before the next one starts, so results keep the
                    // snapshot's order. The first failure skips the remaining apps and sets the
                    // exception.
                    for (firebaseApp in firebaseApps) {
                        val appTaskCompletionSource = TaskCompletionSource<Any?>()
                        FlutterFirebasePlugin.cachedThreadPool.execute(
                            app.tasks.TaskRunnable(plugin, firebaseApp, appTaskCompletionSource, 3)
                        )
                        pigeonFirebaseApps.add(Tasks.await(appTaskCompletionSource.task) as app.firebasecore.CoreMessages.AppInitResult)
                    }
                    completion.setResult(pigeonFirebaseApps)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            12 -> {
                val handler = target as firestoreplugin.FirestoreMessages.FirestoreApp
                val reply = argument as app.firestore.FirestoreReply

                try {
                    // Blocks until getFirestore(handler).a() finishes, then puts null at index 0
                    // of reply.values before replying; failures go to ReplyErrors.report.
                    Tasks.await(firestoreplugin.FirestoreInstances.getFirestore(handler).a())
                    val results = reply.values
                    results.add(0, null)
                    reply.callback.reply(results)
                } catch (e: Exception) {
                    app.errors.ReplyErrors.report(reply, e)
                }
            }

            13 -> {
                val reporter = target as O6.c_2

                try {
                    // Forces a send only when the transport is an I3.t_2, using the context from
                    // transport.a.d at HIGHEST priority; any other type logs a warning if
                    // TRuntime.ForcedSender allows WARN. Exceptions are ignored so that the latch
                    // below is counted down and a waiting thread can continue.
                    val transport: F3.h_2<f0_2> = reporter.h
                    val priority = F3.e_2.HIGHEST
                    if (transport is I3.t_2<*>) {
                        val context = transport.a.d(priority)
                        I3.u_2.a().d.a(context, 1)
                    } else {
                        val logTag = "TRuntime." + "ForcedSender"
                        if (Log.isLoggable(logTag, Log.WARN)) {
                            Log.w(
                                logTag,
                                String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    transport
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Ignore all exceptions.
                }

                val latch = argument as CountDownLatch
                latch.countDown()
            }

            14 -> {
                reportNotificationStatus()
            }

            15 -> {
                val plugin = target as R8.b_2
                // R8.c_2.a() runs first, then the completion is set to null, and plugin.h() runs
                // only after that.
                R8.c_2.a()
                @Suppress("UNCHECKED_CAST")
                val completion = argument as TaskCompletionSource<Any?>
                completion.setResult(null)
                plugin.h()
            }

            16 -> {
                val processor = target as S.g_2
                val executor = processor.c
                val request = argument as k0_2
                // request.N gets the processor's executor and a b0_2 callback bound to processor
                // and request; the returned value goes to processor.a.g and is stored in
                // processor.z under the request.
                val graphic = request.N(executor, b0_2(1, processor, request))

                processor.a.g(graphic)
                processor.z[request] = graphic
            }

            17 -> {
                val dispatcher = target as U4.o_2
                val player: F_2 = dispatcher.b.`this$0`
                val videoSize = argument as video.VideoSize
                // The video size is wrapped in MultiCallback(videoSize, 0) and sent through
                // player.l.c with event code 25.
                val event = app.callbacks.MultiCallback(videoSize, 0)
                player.l.c(25, event)
            }

            18 -> {
                reportFailure()
            }

            19 -> {
                forwardResult()
            }

            20 -> {
                updateSurfaceTexture()
            }

            21 -> {
                resetCaptureSession()
            }

            22 -> {
                restartIfCurrent()
            }

            23 -> {
                (target as a8.d_2).d(argument as b8.b_2)
            }

            24 -> {
                applyPendingState()
            }

            25 -> {
                applyFragmentOperation()
            }

            26 -> {
                configureIndexes()
            }

            27 -> {
                stopListening()
            }

            28 -> {
                registerListener()
            }

            else -> {
                // Every unlisted kind ends up here. argument must be a non-null v_2.c_2, since
                // requireNonNull throws NullPointerException otherwise, and target a
                // SerialExecutor that runs A4.n_2(callback, 16).
                val callback = argument as v_2.c_2
                Objects.requireNonNull(callback)
                val task = A4.n_2(callback, 16)
                (target as executor.SerialExecutor).execute(task)
            }
        }
    }

    /**
     * Completes with a one-entry map whose authorizationStatus is 1 or 0. On TIRAMISU and later it
     * checks the POST_NOTIFICATIONS permission on A0.d_2.z; on earlier versions x_2.a_2.a decides
     * from a value built with plugin.c. Any Exception completes the task with that exception
     * instead.
     */
    private fun reportNotificationStatus() {
        @Suppress("UNCHECKED_CAST")
        val completion = argument as TaskCompletionSource<Any?>
        val plugin = target as Q8.i_2

        try {
            val map = HashMap<String, Int>()
            val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (A0.d_2.z.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) 1 else 0
            } else {
                val context = plugin.c
                if (x_2.a_2.a(x_2(context).b)) 1 else 0
            }
            map["authorizationStatus"] = result
            completion.setResult(map)
        } catch (e: Exception) {
            completion.setException(e)
        }
    }

    /**
     * Passes the exception to r.v on the this$0 of the dispatcher's component listener.
     */
    private fun reportFailure() {
        val dispatcher = target as U4.o_2
        val componentListener: F_2.b_2 = dispatcher.b
        val error = argument as Exception
        componentListener.`this$0`.r.v(error)
    }

    /**
     * Passes the decoder counters to player.r.C, where player is the this$0 of the dispatcher's
     * field b.
     */
    private fun forwardResult() {
        val dispatcher = target as V3.j_2
        val player: F_2 = dispatcher.b.`this$0`
        player.r.C(argument as decoder.DecoderCounters)
    }

    /**
     * Wraps the new texture in a Surface, stores both, and gives the surface to every listener in
     * renderer.a. Only after that are the previous texture and surface released, so listeners have
     * switched before the old ones go away; on the first call both old values are null and nothing
     * is released.
     */
    private fun updateSurfaceTexture() {
        val renderer = target as V4.j_2
        val oldSurfaceTexture = renderer.y
        val oldSurface = renderer.z
        val surfaceTexture = argument as SurfaceTexture
        val surface = Surface(surfaceTexture)
        renderer.y = surfaceTexture
        renderer.z = surface
        for (surfaceListener in renderer.a) {
            surfaceListener.b(surface)
        }
        oldSurfaceTexture?.release()
        oldSurface?.release()
    }

    /**
     * Acts only when argument is the same object as the camera's current session p and camera.q is
     * false, so a call for a replaced session does nothing. With camera.E present, E.m() runs and
     * the session gets P with its queue and camera.k(); otherwise camera.e0 is set.
     */
    private fun resetCaptureSession() {
        val camera = target as E_2
        if (camera.p === (argument as X.k?) && !camera.q) {
            if (camera.n()) {
                camera.G.m()
            }
            val videoEncoder: v_2? = camera.E
            if (videoEncoder != null) {
                videoEncoder.m()
                val session: E_2.h_2 = camera.p
                val queue: u_2 = session.y()
                val state: X.l_2 = camera.k()
                session.P(a0_2.c_2(queue, state))
            } else {
                camera.e0 = true
            }
        }
    }

    /**
     * session.I() runs only when argument is the same object as session.p, so a call for a surface
     * that has since been replaced does nothing.
     */
    private fun restartIfCurrent() {
        val session = target as X.Q_2
        val currentSurface: W_2 = session.p
        if ((argument as R.q_2.a_2?) === currentSurface) {
            session.I()
        }
    }

    /**
     * Order matters: the pending state's task b runs before the state becomes owner.f, and owner.e
     * runs after the assignment, so e runs with the new state already stored.
     */
    private fun applyPendingState() {
        val owner = target as a8.f_2
        val pendingState = argument as a8.e_2
        val clearStateTask = pendingState.b
        clearStateTask.run()
        owner.f = pendingState
        val significantMutationTask = owner.e
        significantMutationTask.run()
    }

    /**
     * The final state is applied to the operation's view with controller.a only while the
     * operation is still in controller.b; an operation removed in the meantime is skipped.
     */
    private fun applyFragmentOperation() {
        val controller = target as G_2
        val operation = argument as G_2.b_2
        val localGroup = controller.b
        if (localGroup.contains(operation)) {
            val finalState = operation.a
            val view: View = operation.c.X
            finalState.a(view, controller.a)
        }
    }

    /**
     * Wraps the index list in WorkerTask(0, ...) and runs it inside a persistence transaction
     * named "Configure indexes".
     */
    private fun configureIndexes() {
        val localStore = (target as t_2).g
        val updateTask = app.workers.WorkerTask(
            0,
            localStore,
            argument as ArrayList<*>
        )
        localStore.persistence.runTransaction(
            "Configure indexes",
            updateTask
        )
    }

    /**
     * Removes one listener from its query, then chooses an action. If other listeners remain, a
     * watch disconnection is needed only when the removed listener's a() is true and none of the
     * rest has a() true. If none remain, the local listen ends, plus a watch disconnection when
     * a() is true.
     */
    private fun stopListening() {
        val eventManager = (target as t_2).j
        val listener = argument as d7.F_2

        val query = listener.a
        val listeners = eventManager.b
        val queryListeners = listeners[query]
        var behavior: d7.j_2.b_2 = d7.j_2.b_2.NO_ACTION_REQUIRED

        // A query with no entry in the listener map leaves all state unchanged.
        if (queryListeners != null) {
            val remainingListeners = queryListeners.a
            remainingListeners.remove(listener)

            if (!remainingListeners.isEmpty()) {
                // Other listeners remain; the watch is only dropped when none of them needs it.
                var alreadyListening = false
                for (existingListener in remainingListeners) {
                    if (existingListener.a()) {
                        alreadyListening = true
                        break
                    }
                }

                if (!alreadyListening && listener.a()) {
                    behavior = d7.j_2.b_2.REQUIRE_WATCH_DISCONNECTION_ONLY
                }
            } else {
                // No more listeners attached to this query, evaluate which backend actions we need to take.
                behavior =
                    if (listener.a()) {
                        d7.j_2.b_2.TERMINATE_LOCAL_LISTEN_AND_REQUIRE_WATCH_DISCONNECTION
                    } else {
                        d7.j_2.b_2.TERMINATE_LOCAL_LISTEN_ONLY
                    }
            }

            val backend: I_2 = eventManager.a
            // Matching on ordinal ties this code to the declaration order of d7.j_2.b_2. Ordinals
            // 0 and 1 drop the query and call backend.k with true or false, and ordinal 2 only
            // detaches the query from its target; any other ordinal does nothing.
            when (behavior.ordinal) {
                0 -> {
                    listeners.remove(query)
                    backend.k(query, true)
                }

                1 -> {
                    listeners.remove(query)
                    backend.k(query, false)
                }

                2 -> {
                    // Tell the server to remove this query.
                    backend.a("stopListeningToRemoteStore")
                    val queryView = backend.c[query]
                    z_2.d(
                        "Trying to stop listening to a query not found",
                        queryView != null
                    )
                    val targetId = queryView!!.b
                    @Suppress("UNCHECKED_CAST")
                    val remainingTargetsList = backend.d[targetId] as MutableList<Any?>
                    remainingTargetsList.remove(query)
                    if (remainingTargetsList.isEmpty()) {
                        backend.b.j(targetId)
                    }
                }
            }
        }
    }

    /**
     * Adds the listener to the event manager's set c and then calls it at once with two nulls.
     */
    private fun registerListener() {
        val listeners = (target as t_2).j.c
        val listener = argument as d7.c_2

        listeners.add(listener)
        listener.a(null, null)
    }
}
