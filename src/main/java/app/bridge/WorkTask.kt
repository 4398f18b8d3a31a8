/*
 * Runs one of several unrelated jobs, picked by `kind`, on whatever thread or executor receives
 * this Runnable: it hands work to executors, reads Firestore documents and changes cache indexing
 * with Pigeon replies, ends a view transition, writes mutations locally, completes or posts
 * recording listeners, sends WebView loading events over a message channel, and forwards camera
 * surface callbacks. All inputs arrive in the three untyped slots and are cast only inside
 * `run()`. The caller must therefore put the types that the chosen `kind` expects into those
 * slots.
 */
package app.bridge

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.d_2
import capture.SessionCallbacks
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import firebasecore.Timestamp
import firestoreclient.FirestoreClient
import firestoreclient.LocalWrite
import firestorecore.CacheIndexManager
import firestorecore.PersistentCacheSettings
import firestorelocal.WriteResult
import mutation.Mutation
import firestoreplugin.FirestoreInstances
import firestoreplugin.FirestoreMessages
import firestoreplugin.FirestoreUpdateReply
import firestoreutils.PigeonConverters
import firestoreutils.PigeonErrors
import app.dispatch4.CameraLog
import mediasource.ChainedTask
import messaging.MessageChannel
import recording.CompletionListener
import recording.ErrorResult
import recording.ListenerTask
import recording.StateOwner
import runners.ClientTask
import webview.BaseRegistrar
import webview.PageReplyHandler
import app.bridge.ResultCallback
import webview.WebViewClientProxy
import webview.WebViewRegistrar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * A slot holding the wrong type is not caught at construction. It surfaces as a ClassCastException
 * when `run()` casts it.
 */
class WorkTask(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int
) : Runnable {
  /**
   * Always builds a `kind` 5 task with the listener, message and cause in slot order. `reserved`
   * is not stored.
   */
  constructor(listener: CompletionListener?, reserved: Int, message: String?, cause: Throwable?) : this(listener, message, cause, 5)

  override fun run() {
    // Any `kind` not matched below, including negative values, takes the camera surface branch at
    // the end.
    when (kind) {
      0 -> {
        // Wraps the runnable and callback in a ChainedTask so that the wrapper's executor runs
        // them, not the current thread.
        val wrapper = first as ExecutorWrapper
        val callback = third as CallbackWrapper.Impl?
        val runnable = second as Runnable?
        val task = ChainedTask(3, runnable, callback)
        wrapper.executor.execute(task)
      }
      1 -> {
        val request = first as FirestoreMessages.DocumentRequest
        val app = second as FirestoreMessages.FirestoreApp
        val result = third as FirestoreUpdateReply
        try {
          val readSource = PigeonConverters.toSource(request.source)
          // `Tasks.await` blocks until the read completes. Any failure, whether in the read, the
          // await or the conversion, lands in the catch and is reported through `PigeonErrors`.
          val snapshot = PigeonConverters.toSnapshotData(Tasks.await(FirestoreInstances.firestoreFor(app).d(request.path).c(readSource)), PigeonConverters.toTimestampBehavior(request.timestampBehavior))
          val values = result.list
          // The reply list carries the result at index 0, so an empty list becomes [snapshot]
          // before sending.
          values.add(0, snapshot)
          result.reply.send(values)
        } catch (e: Exception) {
          PigeonErrors.reportError(result, e)
        }
      }
      2 -> {
        val app = first as FirestoreMessages.FirestoreApp
        val request = second as FirestoreMessages.IndexManagerRequest
        val result = third as FirestoreUpdateReply
        val firestore: FirebaseFirestore = FirestoreInstances.firestoreFor(app)
        val provider = firestore.k_2
        // The client is ensured before the settings and index manager are read, so the provider's
        // client exists for later use.
        provider.ensureClient()
        // A manager is built only when none is stored yet, and it is stored afterwards, so later
        // requests reuse it.
        if (firestore.m == null) {
          val settings = firestore.j
          val cacheSettings = settings.e
          // With cache settings present, a manager is created only for PersistentCacheSettings.
          // With them null, the `instanceof` test is false and the boolean `settings.c` alone
          // decides; for example, null settings with `c` true creates one.
          if (if (cacheSettings != null) cacheSettings is PersistentCacheSettings else settings.c || cacheSettings is PersistentCacheSettings) {
            val manager = CacheIndexManager()
            manager.provider = provider
            firestore.m = manager
          }
        }
        val indexManager = firestore.m
        if (indexManager != null) {
          // Ordinal 0 enables indexing and 1 disables it. Ordinal 2 enqueues a ClientTask on the
          // client's async queue. Any other ordinal does nothing but is still answered.
          when (request.ordinal) {
            0 -> {
              val indexProvider = indexManager.provider
              // Holding the provider's lock keeps `ensureClient` and the client call together
              // against other code locking the same provider.
              synchronized(indexProvider) {
                indexProvider.ensureClient()
                indexProvider.client.setIndexingEnabled(true)
              }
            }
            1 -> {
              val indexProvider = indexManager.provider
              synchronized(indexProvider) {
                indexProvider.ensureClient()
                indexProvider.client.setIndexingEnabled(false)
              }
            }
            2 -> {
              val indexProvider = indexManager.provider
              synchronized(indexProvider) {
                indexProvider.ensureClient()
                val client = indexProvider.client
                // This branch has no try block. An exception thrown here leaves `run()` without
                // sending the reply below.
                client.verifyNotTerminated()
                val task = ClientTask(client, 14)
                client.asyncQueue.enqueue(task)
              }
            }
          }
        } else {
          // With no manager the request is only logged, and the reply below still reports success.
          Log.d("FlutterFirestorePlugin", "`PersistentCacheIndexManager` is not available.")
        }
        val values = result.list
        values.add(0, null)
        // Both paths answer with null at index 0.
        result.reply.send(values)
      }
      3 -> {
        val container = first as ViewGroup
        val effect = third as d_2.a_2
        // The transition is ended before the effect's callback chain is invoked.
        container.endViewTransition(second as View?)
        effect.c.a.c(effect)
      }
      4 -> {
        val syncEngine = (first as FirestoreClient).syncEngine
        // Writes all mutations in one local transaction and files the caller's completion source
        // under the current user by batch id. It then flushes the resulting changes.
        syncEngine.begin("writeMutations")
        val localStore = syncEngine.localStore
        val date = Date()
        val timestamp = Timestamp(date)
        // A set collapses duplicate keys when several mutations touch the same document.
        val keys = HashSet<Any?>()
        val mutations = second as List<Mutation>
        for (mutation in mutations) {
          keys.add(mutation.key)
        }
        val write = LocalWrite(localStore, keys, mutations, timestamp)
        val writeResult = localStore.persistence.runTransaction("Locally write mutations", write) as WriteResult
        val batchId = writeResult.batchId
        val pending = syncEngine.pending
        // The per-user map is created on that user's first pending write and reused afterwards.
        var userCompletions = pending.get(syncEngine.currentUser) as MutableMap<Any?, Any?>?
        if (userCompletions == null) {
          userCompletions = HashMap()
          pending.put(syncEngine.currentUser, userCompletions)
        }
        // Storing the source under the new batch id lets it be found later by that id.
        userCompletions.put(batchId, third as TaskCompletionSource<*>?)
        syncEngine.flush(writeResult.changes, null)
        syncEngine.queue.close()
      }
      5 -> {
        val message = second as String?
        val cause = third as Throwable?
        val error = ErrorResult(message, cause)
        (first as CompletionListener).complete(error)
      }
      6 -> {
        val executor = second as Executor?
        val listener = third as CompletionListener?
        val owner = (first as StateOwner.Observer).outer
        // Nothing is posted when the owner is in the ERROR state.
        if (owner.state != StateOwner.State.ERROR) {
          try {
            // A null listener or executor throws NullPointerException, which this catch does not
            // handle. Only rejection by the executor is logged.
            Objects.requireNonNull(listener)
            executor!!.execute(ListenerTask(listener, 0))
          } catch (e: RejectedExecutionException) {
            CameraLog.error(owner.tag, "Unable to post to the supplied executor.", e)
          }
        }
      }
      7 -> {
        first as WebViewClientProxy.LegacyClient
        // Always fails
        throw NullPointerException()
      }
      8 -> {
        val callback = ResultCallback(5)
        // Arguments are positional, so the order is client, view, request.
        val args = arrayOfNulls<Any>(3)
        val client = first as WebViewClientProxy.Client
        val api = client.api
        args[0] = client
        val view = second as WebView
        args[1] = view
        val request = third as WebResourceRequest
        args[2] = request
        val registrar: BaseRegistrar = api.registrar as WebViewRegistrar
        val messenger = registrar.messenger
        val codec = registrar.codec()
        // The reply is routed through PageReplyHandler, which wraps the ResultCallback.
        MessageChannel<Any?>(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null)
          .send(listOf(*args), PageReplyHandler(2, callback))
      }
      else -> {
        // The session and surface may be null and are passed to the listener unchanged.
        val forwarder = first as SessionCallbacks.Forwarder
        val listener = forwarder.listener
        val session = second as CameraCaptureSession?
        val surface = third as Surface?
        listener.onSurfacePrepared(session, surface)
      }
    }
  }
}
