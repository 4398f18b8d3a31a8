/*
 * Routes many unrelated callback interfaces through one class: each instance holds an integer
 * `type` and a `payload`, and each override casts `payload` to the one object it needs. The
 * overrides that serve several interfaces (`handleCompleter`, `createComponent`, `invoke`,
 * `onMethodCall`) branch on `type`, and an unmatched `type` falls into their `else` branch. The
 * others ignore `type` and depend only on the payload's class. Both fields are fixed at
 * construction, so one instance always takes the same path. A payload of the wrong class fails
 * with ClassCastException when the callback runs, not when the object is built.
 */
package app.callback

import app.dispatch3.ComponentContainer
import app.dispatch3.ComponentFactory
import app.dispatch3.QualifiedKey

import app.dispatch4.CameraLog

import imaging.ImageSource

import futures.AsyncTransform
import futures.TimeoutFuture

import collections.Lists

import util.MathUtil

import media.BinarySeeker
import media.StreamMetadata

import android.content.Context
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.B_2
import com.google.firebase.storage.StorageRegistrar
import com.google.firebase.storage.x_2
import com.google.firebase.storage.z_2

import player.PlaybackUpdate
import player.PlayerEvents
import player.PlayerInfo

import format.FormatEntry

import app.workers.TaskRunnable

import webview.AlertReplyHandler
import webview.PluginError
import webview.ResultWrapper
import webview.SslErrorType
import webview.WebChromeClientProxyApi

import events.ListenerSet

import concurrent.FutureAdapter

import transform.Mapper

import jobs.ActionRunnable

import async.PendingResult

import firebasecore.FirebaseAppHandle

import controllers.BackgroundController
import controllers.ControllerConsumer

import platform.PlatformInfo

import browser.BrowserErrors
import browser.BrowserHost

import messaging.Channel
import messaging.ReplyTarget

import errors.ErrorFactory

import result.Empty
import result.Outcomes

import analytics.AnalyticsSink
import analytics.ResultHandler

import camera.CapturePipeline
import camera.FocusControl
import camera.ZeroShutterLagControl

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 여러 콜백 인터페이스를 한 클래스로 구현하며, [type] 값에 따라 동작을 고른다.
 * [payload]는 각 동작이 쓰는 대상 객체다.
 */
class CallbackAdapter : BinarySeeker.TimestampConverter, Channel.MessageHandler, ComponentFactory, B_2.a_2,
    FutureAdapter.Resolver, Mapper, Channel.ReplyHandler, ListenerSet.Event, Continuation<Any?, Any?>,
    AsyncTransform, ImageSource.Listener {
    /**
     * Read only by `handleCompleter`, `createComponent`, `invoke` and `onMethodCall`, and any
     * value those methods do not match goes to their `else` branch.
     */
    val type: Int
    /**
     * Each override casts this to its own expected class, so it must match the interface this
     * instance is registered for.
     */
    val payload: Any?

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    /**
     * The event time is dropped, and type 16 matches no `invoke` case, so `invoke` takes its
     * `else` branch and forwards `update` to an AnalyticsSink.
     */
    constructor(@Suppress("UNUSED_PARAMETER") eventTime: AnalyticsSink.EventTime, update: PlaybackUpdate) {
        this.type = 16
        this.payload = update
    }

    override fun map(
        value: Any?,
    ): Any? {
        // Only checks the type and returns the same object, so any value that is not a FormatEntry
        // throws here.
        return value as FormatEntry
    }

    override fun apply(
        input: Any?,
    ): PendingResult {
        val handler = ResultHandler(12)
        val task = this.payload as CapturePipeline.CaptureTask
        val scheduler = task.scheduler
        // `input` is never used. The timeout is converted to whole milliseconds, and the
        // conversion drops any fraction.
        val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(CapturePipeline.CaptureTask.TIMEOUT_NANOS)
        val listener = CapturePipeline.ResultListener(handler)
        val control = task.control
        // The listener is registered before the removal runnable is attached to its future, so
        // that runnable can unregister it from `control` once the future finishes.
        control.addCaptureResultListener(listener)
        val removal = TaskRunnable(9, control, listener)
        val future = listener.future
        // The removal runs on the control's own executor after the future completes, whatever the
        // outcome.
        future.delegate.addListener(removal, control.executor)
        // TimeoutFuture bounds the wait on the capture result by `timeoutMillis`, using the task's
        // scheduler.
        return FutureAdapter.getFuture(TimeoutFuture(future, timeoutMillis, scheduler))
    }

    override fun scaleTimestamp(
        timeUs: Long,
    ): Long {
        val metadata = this.payload as StreamMetadata
        // Converts microseconds to a sample index and clamps it to the stream. For example, at
        // 44,100 Hz, 2,000,000 µs gives 88,200, and with 50,000 total samples this is clamped to
        // 49,999. Negative times clamp to 0.
        return MathUtil.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun onImageReady(
        imageSource: ImageSource,
    ) {
        val control = this.payload as ZeroShutterLagControl
        try {
            val image = imageSource.acquireLatestImage()
            // When no image is available, nothing is queued.
            if (image != null) {
                control.imageBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            // The exception is logged and swallowed, so the image callback returns normally and
            // the next frame is still delivered.
            CameraLog.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun c(
        listenerArg: Any?,
        snapshotArg: Any?,
    ) {
        val listener = listenerArg as OnFailureListener
        val snapshot = snapshotArg as x_2.a_2
        val task = this.payload as x_2
        com.google.firebase.storage.y_2.c.a(task)
        listener.onFailure(snapshot.b())
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleCompleter(
        completer: FutureAdapter.Completer,
    ): Any? {
        when (this.type) {
            4 -> {
                (this.payload as AtomicReference<Any?>).set(completer)
                return "Data closed"
            }
            else -> {
                val focusControl = this.payload as FocusControl
                // Otherwise, completion is handed to an ActionRunnable on the focus control's
                // executor, and this method returns at once with a label.
                val action = ActionRunnable(13, focusControl, completer)
                focusControl.executor.execute(action)
                return "cancelFocusAndMetering"
            }
        }
    }

    override fun onJsAlert(
        response: Any?,
    ) {
        val callback = (this.payload as AlertReplyHandler).callback
        if (response is List<*>) {
            // A list with more than one element is read as an error of code, message and details
            // and passed on as a failure. A shorter list means success with no value.
            if (response.size > 1) {
                val code = response[0] as String
                val message = response[1] as String
                val details = response[2] as String?
                val failure = Outcomes.failure(PluginError(code, message, details))
                callback.invoke(ResultWrapper(failure))
            } else {
                callback.invoke(ResultWrapper(Empty.INSTANCE))
            }
        } else {
            // Any reply that is not a list is reported as a channel error naming the onJsAlert
            // channel.
            val failure = ErrorFactory.channelError(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsAlert'.",
                ""
            )
            callback.invoke(ResultWrapper(failure))
        }
    }

    override fun createComponent(
        container: ComponentContainer,
    ): Any? {
        return when (this.type) {
            // Type 2 hands creation to the registrar held in the payload.
            2 -> StorageRegistrar.a(this.payload as StorageRegistrar, container)
            else -> BackgroundController(
                container.get(Context::class.java),
                container.get(FirebaseAppHandle::class.java).storageKey(),
                container.setOf(QualifiedKey.of(ControllerConsumer::class.java)),
                container.getProvider(PlatformInfo::class.java),
                container.getQualified(this.payload as QualifiedKey) as Executor
            )
        }
    }

    override fun invoke(
        target: Any?,
    ) {
        when (this.type) {
            // Type 14 pushes the held PlayerInfo to a player listener. Every other type, including
            // 16 from the second constructor, treats the target as an AnalyticsSink.
            14 -> {
                (target as PlayerEvents.Listener).onChanged(this.payload as PlayerInfo)
            }
            else -> {
                val sink = target as AnalyticsSink
                val update = this.payload as PlaybackUpdate
                sink.onUpdate(update)
            }
        }
    }

    override fun onMethodCall(
        message: Any?,
        reply: ReplyTarget,
    ) {
        // Each branch replies exactly once with a list. On success it holds the single result, or
        // null when there is nothing to return. Any Throwable is converted into an error list
        // instead.
        when (this.type) {
            1 -> {
                val host = this.payload as BrowserHost
                var result: ArrayList<Any?> = ArrayList()
                try {
                    // Broadcasts an intent whose action string is "close action", using the host's
                    // context.
                    val intent = Intent("close action")
                    host.context.sendBroadcast(intent)
                    // Yields the one-element list [null], which signals success with no return
                    // value.
                    result.add(0, null)
                } catch (throwable: Throwable) {
                    // Replaces the success list with the wrapped error, so the caller still
                    // receives a reply.
                    result = BrowserErrors.wrap(throwable)
                }
                reply.reply(result)
            }
            7 -> {
                val args = message as List<*>
                val handler = args[0] as HttpAuthHandler
                val username = args[1] as String
                val password = args[2] as String
                val result = try {
                    handler.proceed(username, password)
                    Lists.of(null)
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
            8 -> {
                val request = (message as List<*>)[0] as PermissionRequest
                val result = try {
                    request.deny()
                    Lists.of(null)
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
            9 -> {
                val certificate = (message as List<*>)[0] as SslCertificate
                val result = try {
                    val validNotAfterDate = certificate.validNotAfterDate
                    // A missing expiry date is sent as null. Otherwise the date is sent as epoch
                    // milliseconds.
                    Lists.of(if (validNotAfterDate != null) validNotAfterDate.time else null)
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
            10 -> {
                val name = (message as List<*>)[0] as SslCertificate.DName
                val result = try {
                    Lists.of(name.dName)
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
            11 -> {
                val args = message as List<*>
                val error = args[0] as SslError
                val errorType = args[1] as SslErrorType
                val result = try {
                    // SslErrorType 순서를 SslError의 네이티브 오류 코드로 바꾼다.
                    val errorCode = when (errorType.ordinal) {
                        0 -> 4
                        1 -> 1
                        2 -> 2
                        3 -> 5
                        4 -> 0
                        5 -> 3
                        6 -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
                        else -> -1
                    }
                    Lists.of(error.hasError(errorCode))
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
            else -> {
                val args = message as List<*>
                val client = args[0] as WebChromeClientProxyApi.WebChromeClientImpl
                val enabled = args[1] as Boolean
                val result = try {
                    // The default branch stores the enabled flag on the client implementation and
                    // replies with [null].
                    client.enabled = enabled
                    Lists.of(null)
                } catch (throwable: Throwable) {
                    z_2.o(throwable)
                }
                reply.reply(result)
            }
        }
    }

    override fun then(
        task: Task<Any?>,
    ): Any? {
        // A failed task rethrows its failure here if it is an IOException. A missing bundle is
        // reported as SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) throw IOException("SERVICE_NOT_AVAILABLE")
        // The result is looked up in order: "registration_id" first, then "unregistered". Only
        // when both are absent is the "error" key inspected.
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                // The error value "RST" is turned into INSTANCE_ID_RESET. Any other non-null error
                // value becomes the exception message.
                if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
                if (error != null) throw IOException(error)
                // A bundle with none of the three keys is logged with a stack trace for context,
                // then reported as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}
