/*
 * Executes one deferred action chosen by an integer code, casting the untyped delegate and message
 * for that branch. The branches diff sorted index entries, post a script-channel message, run work
 * under a queue guard, close a stream with its final status, complete task sources and futures,
 * pass session, capture-session and camera callbacks on, and encode an image file to a target
 * path. Any code above 14 reaches the camera-unavailable branch, so callers must pair each code
 * with matching argument types or the casts throw.
 */
package app.workers

import app.bridge.ResultCallback
import app.dispatch4.CameraLog
import app.pool.Preconditions
import audio.Session
import audio.Sink
import camerahelpers.ControlResolver
import capture.CameraInstance
import capture.CameraControl
import capture.FocusControllerHolder
import camerainternal.RequestDispatcher
import camerainternal.WebViewClientFlutterApi
import camerastate.CameraAvailability
import camerastate.CameraDeviceCallbacks
import channels.ChannelRequest
import cloudmessaging.SenderIds
import compressformat.FormatRegistry
import compresslog.Logging
import compressrequest.EncodeRequest
import concurrent.CallbackToFuture
import exif.ExifReader
import firestoreutil.FirestoreLogger
import firestoreutil.SortedMerge
import futures.FutureUtils
import grpcstatus.CallStatus
import model.DocumentKeys
import remote.Stream
import remote.StreamCall
import remote.StreamState
import rpcmeta.Headers
import serial.TaskQueue
import webview.JsChannel
import webview.PageReplyHandler
import webview.ProxyRegistrar
import webview.RegistrarBase

import android.content.Context
import android.hardware.camera2.CameraDevice

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable

// Runs one of several deferred actions, chosen by [handler], on [delegate] with [message].
class WorkerTask(val handler: Int, val delegate: Any?,
                 val message: Any?): Runnable {

    override fun run() {
        when (handler) {
            0 -> {
                val holder = delegate as IndexManagerHolder
                val indexes = holder.target.entries()
                val comparator = DocumentKeys.comparator
                val onAdd = TargetCallback(holder.target, 0)
                val onRemove = TargetConsumer(holder.target, 0)
                // Sorting copies leaves both source collections in their own order. diffSorted
                // walks the two lists in one pass, which needs both ordered by the same
                // comparator.
                val before = ArrayList(indexes)
                Collections.sort(before, comparator)
                val after = ArrayList(message as ArrayList<*>)
                Collections.sort(after, comparator)
                SortedMerge.diffSorted(
                    before.iterator(), after.iterator(),
                    comparator, onAdd, onRemove
                )
            }
            1 -> {
                val callback = ResultCallback(5)
                val channel = delegate as JsChannel
                val api = channel.api
                val messageArg = message as String
                val registrar: RegistrarBase = api.registrar as ProxyRegistrar
                val codec = registrar.getCodec()
                // The channel object and the text are sent together as a two-element list, and the
                // reply comes back through the handler to the callback.
                ChannelRequest<Any?>(registrar.messenger,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    codec, null).send(listOf(channel, messageArg), PageReplyHandler(13, callback))
            }
            2 -> {
                val task = message as Runnable
                val guard = delegate as TaskQueue.Guard
                // The finally block releases the guard even when the task throws, so a failed task
                // does not keep the queue held.
                try {
                    task.run()
                } finally {
                    guard.release()
                }
            }
            3 -> {
                val observer = delegate as Stream.Observer
                val status = message as CallStatus
                val ok = status.isOk()
                val stream = observer.owner
                // The identity hash is printed in hex so that streams of the same class can be
                // told apart in the log.
                if (ok) {
                    FirestoreLogger.debug(stream.javaClass.simpleName, "(%x) Stream closed.",
                        System.identityHashCode(stream))
                } else {
                    FirestoreLogger.warn(stream.javaClass.simpleName, "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream), status)
                }
                com.google.firebase.storage.z_2.d("Can't handle server close on non-started stream!", stream.isStarted())
                // The stream moves to the Error state with the status whether or not the close was
                // OK.
                stream.closeWith(StreamState.Error, status)
            }
            4 -> {
                val call = delegate as StreamCall
                // The headers are handed to the call's dispatcher instead of being handled on this
                // thread.
                val action = StreamAction(2, call, message as Headers.Snapshot)
                call.dispatcher.execute(action)
            }
            5 -> {
                val completion = delegate as TaskCompletionSource<Any?>
                val callable = message as Callable<*>
                try {
                    // Whatever the callable returns becomes the result. If it throws, the source
                    // gets the exception, and the exception is also rethrown wrapped so it reaches
                    // the thread running this task.
                    completion.setResult(callable.call())
                } catch (e: Exception) {
                    completion.setException(e)
                    throw RuntimeException(e)
                }
            }
            6 -> {
                val session = delegate as Session
                val binding = session.binding
                val config = message as Sink.TrackConfig
                binding.owner.callbacks.onTrackConfig(config)
            }
            7 -> {
                val session = delegate as Session
                session.binding.owner.callbacks.onFile(message as String)
            }
            8 -> {
                val context = message as Context
                val binding = delegate as EncodeRequest
                // Arguments arrive by position: source path, width, height, quality, target path,
                // extra rotation, auto-correct flag, format code, keep-EXIF flag, sample size and
                // retry count.
                val args = binding.call.arguments as List<Any>
                var orientation = 0
                val path = args[0] as String
                var width = args[1] as Int
                val height = args[2] as Int
                val quality = args[3] as Int
                val targetPath = args[4] as String
                val rotate = args[5] as Int
                if (args[6] as Boolean) {
                    val file = File(path)
                    try {
                        // EXIF is read from the source file only when the flag is set, and a read
                        // failure leaves orientation at 0.
                        orientation = ExifReader(file.absolutePath).rotationDegrees()
                    } catch (e: Exception) {
                    }
                }
                val format = args[7] as Int
                val keepExif = args[8] as Boolean
                val sampleSize = args[9] as Int
                val retries = args[10] as Int
                val encoder = FormatRegistry.formats.get(format)
                // For an unknown format code the caller gets a null reply and no target file is
                // opened.
                if (encoder == null) {
                    Preconditions.w("No support format.")
                    binding.reply(null)
                } else {
                    // A sideways image swaps the requested width and height.
                    val targetHeight: Int
                    // Example: width 800 and height 600 with EXIF 90 give width 600 and
                    // targetHeight 800, and with rotate 90 the encoder is told 180.
                    if (orientation != 90 && orientation != 270) {
                        targetHeight = height
                    } else {
                        targetHeight = width
                        width = height
                    }
                    val rotation = rotate + orientation
                    var stream: OutputStream? = null
                    try {
                        // The target file is opened inside the try, so an open failure takes the
                        // same null-reply path as an encoding failure. On success the reply is the
                        // target path, not bytes, and finally closes the stream only if it was
                        // opened.
                        stream = FileOutputStream(File(targetPath))
                        encoder.encodeFile(context, path, stream, width, targetHeight, quality, rotation, keepExif,
                            sampleSize, retries)
                        binding.reply(targetPath)
                    } catch (e: Exception) {
                        if (Logging.enabled) {
                            e.printStackTrace()
                        }
                        binding.reply(null)
                    } finally {
                        stream?.close()
                    }
                }
            }
            9 -> {
                val completion = message as TaskCompletionSource<Any?>
                val messaging = delegate as FirebaseMessaging
                try {
                    val instanceId = messaging.b
                    SenderIds.defaultSenderId(messaging.a)
                    // An exception from the clear completes the source with that exception;
                    // otherwise the source completes with null.
                    instanceId.clear()
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            10 -> {
                val controller = delegate as CameraControl
                // The time is read once and captured together with the controller for the
                // resolver. The future's outcome is then passed to the given completer.
                val time = controller.currentTime()
                FutureUtils.propagate(CallbackToFuture.of(ControlResolver(controller, time)),
                    message as CallbackToFuture.CompleterRef)
            }
            11 -> {
                val camera = delegate as CameraInstance
                val tasks = camera.tasks
                val completer = message as CallbackToFuture.CompleterRef
                // With no tasks the completer gets false; otherwise it gets the manager's lookup
                // result for the key built from the tasks.
                if (tasks == null) {
                    completer.set(false)
                } else {
                    val cameraId = CameraInstance.keyOf(tasks)
                    completer.set(camera.manager.lookup(cameraId))
                }
            }
            12 -> {
                (delegate as FocusControllerHolder).attach(message as CallbackToFuture.CompleterRef)
            }
            13 -> {
                val dispatcher = delegate as RequestDispatcher
                val session = message as WebViewClientFlutterApi
                val repository = dispatcher.dispatcher
                // The dispatcher is removed from both the pending and the active collections under
                // the repository lock, and the callbacks run after the lock is released.
                synchronized(repository.lock) {
                    repository.pending.remove(dispatcher)
                    repository.active.remove(dispatcher)
                }
                dispatcher.onClosed(session)
                // The state callback gets onClosed only when a capture session exists; otherwise a
                // warning is logged and the callback is skipped.
                if (dispatcher.captureSession != null) {
                    Objects.requireNonNull(dispatcher.stateCallback)
                    dispatcher.stateCallback.onClosed(session)
                } else {
                    CameraLog.warn("SyncCaptureSessionBase",
                        "[" + dispatcher
                        + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.")
                }
            }
            14 -> {
                (delegate as CameraDeviceCallbacks.Forwarder).delegate.onDisconnected(message as CameraDevice)
            }
            else -> {
                (delegate as CameraAvailability.Forwarder).delegate.onCameraUnavailable(message as String)
            }
        }
    }
}
