/*
 * Executes one deferred action chosen by an integer code, casting the untyped delegate and message
 * to whatever that branch needs. Most branches pass a value to a listener, channel or callback.
 * Others release a semaphore after a runnable, encode an image from bytes, send a delete request
 * and drop a stored entry, or schedule a delayed job on the main looper. A code outside 0 to 10
 * falls to the last branch, so the constructor arguments must match the branch chosen or the casts
 * throw ClassCastException.
 */
package app.dispatch5

import app.pool.Preconditions
import app.workers.IndexManagerHolder
import audio.Session
import camerastate.CameraDeviceCallbacks
import cameracore.ObservableValue
import cameracore.StateSnapshot
import cloudmessaging.SenderIds
import compressformat.FormatRegistry
import compresslog.Logging
import compressrequest.EncodeRequest
import decoder.DecoderCounters
import exif.ExifReader
import firestoreutil.SerialGate
import plugin.PluginBinding
import remote.NetworkMonitor
import app.dispatch.TaskDispatcher

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.profileinstaller.ProfileInstallerInitializer

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Random

// Runs one of several deferred actions, chosen by [handler], on [delegate] with [message].
class DispatchTask(val handler: Int, val delegate: Any?, val message: Any?): Runnable {

    override fun run() {
        when (handler) {
            0 -> {
                val keySet = delegate as ObserverRegistry.Request
                keySet.pending.remove(message as ObservableValue.ListenerKey)
            }
            1 -> {
                val mgr = delegate as IndexManagerHolder
                mgr.indexManager.add(message as com.google.protobuf.h_2)
            }
            2 -> {
                val monitor = delegate as NetworkMonitor
                monitor.connectivityManager.unregisterNetworkCallback(message as NetworkMonitor.Callback)
            }
            3 -> {
                // The semaphore is released after the runnable, so a waiter on the gate starts
                // only once this work has run.
                val gate = delegate as SerialGate
                (message as Runnable).run()
                gate.semaphore.release()
            }
            4 -> {
                val session = delegate as Session
                val binding = session.binding
                val error = message as Exception
                binding.owner.callbacks.onError(error)
            }
            5 -> {
                val session = delegate as Session
                val counters = message as DecoderCounters
                // Makes the counters' latest values visible before they are handed on.
                synchronized(counters) {}
                val binding = session.binding
                binding.owner.callbacks.onCapture(counters)
            }
            6 -> {
                val binding = delegate as PluginBinding
                binding.channel.success(message)
            }
            7 -> {
                val context = message as Context
                val request = delegate as EncodeRequest
                // Arguments arrive by position: bytes, width, height, quality, extra rotation,
                // auto-correct flag, format code, keep-EXIF flag and sample size. A wrong type at
                // any index throws before encoding starts.
                val args = request.call.arguments as List<Any>
                var orientation = 0
                val bytes = args[0] as ByteArray
                val width = args[1] as Int
                var height = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoCorrect = args[5] as Boolean
                val format = args[6] as Int
                val keepExif = args[7] as Boolean
                val sampleSize = args[8] as Int
                if (autoCorrect) {
                    try {
                        // If EXIF cannot be read, the failure is dropped and orientation stays 0,
                        // which is also its value when auto-correct is off.
                        orientation = ExifReader(ByteArrayInputStream(bytes)).rotationDegrees()
                    } catch (e: Exception) {
                    }
                }
                // A sideways image swaps the requested width and height.
                val targetWidth: Int
                // Example: width 1920 and height 1080 with EXIF 270 give targetWidth 1080 and
                // height 1920; any other angle, such as 180, keeps them as given.
                if (orientation != 90 && orientation != 270) {
                    targetWidth = width
                } else {
                    targetWidth = height
                    height = width
                }
                // An unknown format code sends a null reply to the caller rather than throwing.
                val encoder = FormatRegistry.formats.get(format)
                if (encoder == null) {
                    Preconditions.w("No support format.")
                    request.reply(null)
                } else {
                    // The EXIF rotation adds to the requested one, so rotate 90 on an image tagged
                    // 90 encodes with 180.
                    val rotation = rotate + orientation
                    val buff = ByteArrayOutputStream()
                    // Each path sends one reply: the encoded bytes on success, or null when the
                    // encoder throws. The stack trace is printed only when logging is enabled.
                    try {
                        encoder.encodeBytes(context, bytes, buff, targetWidth, height, quality, rotation, keepExif, sampleSize)
                        request.reply(buff.toByteArray())
                    } catch (e: Exception) {
                        if (Logging.enabled) {
                            e.printStackTrace()
                        }
                        request.reply(null)
                    } finally {
                        buff.close()
                    }
                }
            }
            8 -> {
                val messaging = delegate as FirebaseMessaging
                val completion = message as TaskCompletionSource<Any?>
                // Tasks.await blocks until the request finishes, so this branch must run off the
                // main thread. A failure there, or in the local cleanup, completes the source with
                // that exception.
                try {
                    val rpc = messaging.d
                    val bundle = Bundle()
                    bundle.putString("delete", "1")
                    Tasks.await(rpc.toResult(rpc.startRpc(SenderIds.defaultSenderId(rpc.app), "*", bundle)))
                    val store = FirebaseMessaging.e(messaging.c)
                    val subtype = messaging.f()
                    val senderId = SenderIds.defaultSenderId(messaging.a)
                    // The entry is removed under the store's lock and committed synchronously, so
                    // the result is set only after the removal is written.
                    synchronized(store) {
                        val key = com.google.firebase.messaging.a_2.a(subtype, senderId)
                        val editor = store.a.edit()
                        editor.remove(key)
                        editor.commit()
                    }
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            9 -> {
                val snapshot = message as StateSnapshot
                (delegate as StateSnapshot.Listener).onUpdate(snapshot)
            }
            10 -> {
                (delegate as CameraDeviceCallbacks.Forwarder).delegate.onOpened(message as CameraDevice)
            }
            else -> {
                // From API 28 the main-looper handler comes from the helper; older versions build
                // a plain Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) yields 0 to 999, so the job runs between 5000 and 5999 ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(TaskDispatcher(message as Context, 29), (delay + 5000).toLong())
            }
        }
    }
}
