/*
 * Runs one of several unrelated jobs, picked by `kind`: Crashlytics keys and collection flags,
 * Firebase Auth tokens and data-collection toggles, Firestore document updates, named bundle
 * queries and target allocation, WebView page events, and list or result hand-offs to clients and
 * handlers. The three untyped slots are cast only inside `run()`, so their types must match the
 * chosen `kind`. Results go out either through Pigeon replies or by completing a
 * TaskCompletionSource supplied in a slot. Unmatched kinds fall to the final handler branch.
 */
package app.tasks2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.util.Pair
import android.webkit.WebView
import authplugin.AuthConverters
import authplugin.AuthErrors
import authplugin.AuthHandler
import authplugin.AuthMessages
import authplugin.AuthReply
import collect.ListBase
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import config.ConfigHolder
import coreplugin.PluginRegistry
import crashlytics.CrashlyticsHolder
import crashlyticsplugin.CrashlyticsToggle
import firebasecore.FirebaseAppHandle
import firestorebundle.NamedQueryResult
import firestoreclient.BundleSnapshot
import firestoreclient.FirestoreClient
import firestoreclient.QueryTarget
import firestorecore.FieldPath
import firestorelocal.LocalStore
import firestorelocal.TargetData
import firestorelocal.TargetPurpose
import firestoreplugin.FirestoreInstances
import firestoreplugin.FirestoreMessages
import firestoreplugin.FirestoreUpdateReply
import firestoreutils.PigeonErrors
import functions.TaskSupplier
import futures.CallbackToFuture
import mediaevents.EventForwarder
import mediaevents.EventHandler
import mediasource.TaskListenerHost
import mediasource.TaskResult
import messaging.MessageChannel
import playback.RequestDispatcher
import tracking.TrackSet
import webview.BaseRegistrar
import webview.PageReplyHandler
import app.bridge.ResultCallback
import webview.WebViewClientProxy
import webview.WebViewRegistrar
import java.util.AbstractMap
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * A `kind` with no matching branch, including negative values, runs the pair handler at the end.
 */
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val requestMonitor = first as RequestMonitor;
        // The log names the listener from `second`, but the listener removed comes from `third`.
        Log.d("RequestMonitor", "RequestListener " + (second as RequestMonitor.RequestListener?) + " done " + requestMonitor);
        requestMonitor.listeners.remove(third as CallbackToFuture.Listener?);
      }
      1 -> {
        val key = second as String?;
        val value = third as String?;
        val controller = (first as CrashlyticsHolder).controller;
        try {
          // Only IllegalArgumentException from setting the key is handled here.
          controller.metadata.attributes.setCustomKey(key, value);
        } catch (e: IllegalArgumentException) {
          val context: Context? = controller.context;
          // Rethrow when the app is debuggable
          if (context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            throw e;
          }
          Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
        }
      }
      2 -> {
        val forceRefresh = third as Boolean?;
        val user = AuthHandler.currentUser(first as AuthMessages.AppInfo?);
        val result = second as AuthReply;
        if (user == null) {
          result.error(AuthErrors.noCurrentUser());
        } else {
          try {
            // A null flag throws inside the try, so it is reported through `result.error` like any
            // token failure.
            val booleanValue: Boolean = forceRefresh!!;
            // `Tasks.await` blocks until the token task completes.
            val tokenResult = AuthConverters.toTokenResult(Tasks.await(FirebaseAuth.getInstance(user.firebaseApp()).l(user, booleanValue)));
            val values = result.list;
            values.add(0, tokenResult);
            result.reply.send(values);
          } catch (e: Exception) {
            result.error(AuthErrors.fromException(e));
          }
        }
      }
      3 -> {
        val appName = first as String?;
        val enabled = second as Boolean?;
        val source = third as TaskCompletionSource<Void>;
        val registry = PluginRegistry.entries;
        try {
          val app = FirebaseAppHandle.getInstance(appName);
          val booleanValue: Boolean = enabled!!;
          app.checkNotDeleted();
          // The flag changes only when it currently holds the opposite value. For example, stored
          // false with `enabled` true swaps it, while a request matching the stored value changes
          // nothing but still succeeds.
          if (app.collectionFlag.compareAndSet(!booleanValue, booleanValue)) {
            val detectorFlag = b_2.e.a.get();
            // This reduces to `enabled` and `detectorFlag` for true, and not `enabled` and
            // `detectorFlag` for false. When `detectorFlag` is false, neither call runs.
            if (!(!booleanValue or !detectorFlag)) {
              app.setDataCollectionEnabled(true);
            } else if (!(booleanValue or !detectorFlag)) {
              app.setDataCollectionEnabled(false);
            }
          }
          // The source succeeds even when the compare-and-set changed nothing.
          source.setResult(null);
        } catch (e: Exception) {
          source.setException(e);
        }
      }
      4 -> {
        val source = second as TaskCompletionSource<Map<String, Any?>>;
        val app = third as FirebaseAppHandle;
        val toggle = first as CrashlyticsToggle;
        try {
          val map: AbstractMap<String, Any?> = HashMap();
          app.checkNotDeleted();
          // Only the default app reports the key, so any other app receives an empty map.
          if (app.name == "[DEFAULT]") {
            map.put("isCrashlyticsCollectionEnabled", CrashlyticsToggle.isEnabled(toggle, FirebaseAppHandle.defaultApp()));
          }
          source.setResult(map);
        } catch (e: Exception) {
          source.setException(e);
        }
      }
      5 -> {
        val app = first as FirestoreMessages.FirestoreApp;
        val request = second as FirestoreMessages.DocumentRequest;
        val result = third as FirestoreUpdateReply;
        try {
          val document = FirestoreInstances.firestoreFor(app).d(request.path);
          val data = request.data;
          Objects.requireNonNull(data);
          val map = data as Map<Any?, Any?>;
          val fields = HashMap<FieldPath, Any?>();
          // String keys are parsed into field paths and FieldPath keys are kept as they are. Any
          // other key type throws, and the catch reports it.
          for (key in map.keys) {
            if (key is String) {
              fields.put(FieldPath.parse(key), map.get(key));
              continue;
            }
            if (key !is FieldPath) {
              throw IllegalArgumentException("Invalid key type in update data. Supported types are String and FieldPath.");
            }
            fields.put(key, map.get(key));
          }
          // An empty data map makes `next()` throw NoSuchElementException, which is reported. The
          // first field comes from HashMap iteration order, not from input order.
          val firstField = fields.keys.iterator().next();
          val firstValue = fields.get(firstField);
          val list = ArrayList<Any?>();
          // The remaining entries are flattened into alternating path and value. For example,
          // fields {a: 1, b: 2} with `a` first give (a, 1, b, 2).
          for (field in fields.keys) {
            if (field == firstField) {
              continue;
            }
            list.add(field);
            list.add(fields.get(field));
          }
          Tasks.await(document.f(firstField, firstValue, *list.toTypedArray()));
          val values = result.list;
          values.add(0, null);
          result.reply.send(values);
        } catch (e: Exception) {
          PigeonErrors.reportError(result, e);
        }
      }
      6 -> {
        // Exactly one of the two runnables runs, chosen by the config flag.
        if ((first as ConfigHolder).enabled) {
          (second as Runnable).run();
        } else {
          (third as Runnable).run();
        }
      }
      7 -> {
        val dispatcher = first as RequestDispatcher;
        val items = (second as ListBase.Builder).build();
        // The built list is sent together with the entry from `third`.
        dispatcher.client.send(items, third as TrackSet.Entry?);
      }
      8 -> {
        val localStore = (first as FirestoreClient).localStore;
        val queryName = second as String?;
        val lookup = TaskSupplier(8, localStore, queryName);
        // The lookup runs inside a persistence transaction. A null result completes the source
        // with null.
        val namedQuery = localStore.persistence.runTransaction("Get named query", lookup) as NamedQueryResult?;
        val source = third as TaskCompletionSource<BundleSnapshot?>;
        if (namedQuery != null) {
          val bundledQuery = namedQuery.bundledQuery;
          val target = bundledQuery.target;
          val path = target.path;
          val limitType = bundledQuery.limitType;
          val start = target.start;
          val end = target.end;
          val group = target.group;
          val filters = target.filters;
          val orders = target.orders;
          val limit = target.limit;
          // BundleSnapshot takes its arguments in its own order (path, group, filters, orders,
          // limit, limit type, start, end), not in the order they were read.
          source.setResult(BundleSnapshot(path, group, filters, orders, limit, limitType, start, end));
        } else {
          source.setResult(null);
        }
      }
      9 -> {
        val localStore = first as LocalStore;
        val idGenerator = localStore.targetIdGenerator;
        // The current id is claimed before the counter moves. For example, nextId 4 assigns 4 and
        // leaves 6.
        val targetId = idGenerator.nextId;
        // Target ids advance in steps of two
        idGenerator.nextId = targetId + 2;
        val holder = second as LocalStore.TargetHolder;
        holder.targetId = targetId;
        // The TargetData is stamped with the current sequence number and LISTEN purpose.
        val sequence = localStore.persistence.sequenceTracker().currentSequence();
        val purpose = TargetPurpose.LISTEN;
        val target = third as QueryTarget?;
        val targetData = TargetData(target, targetId, sequence, purpose);
        holder.targetData = targetData;
        // The data is both recorded on the holder and added to the store's target collection.
        localStore.targets.add(targetData);
      }
      10 -> {
        first as WebViewClientProxy.LegacyClient;
        // Always fails
        throw NullPointerException();
      }
      11 -> {
        val callback = ResultCallback(5);
        val args = arrayOfNulls<Any>(3);
        val client = first as WebViewClientProxy.Client;
        val api = client.api;
        args[0] = client;
        val view = second as WebView;
        args[1] = view;
        val url = third as String;
        args[2] = url;
        val registrar: BaseRegistrar = api.registrar as WebViewRegistrar;
        val messenger = registrar.messenger;
        val codec = registrar.codec();
        MessageChannel<Any?>(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible", codec, null)
          .send(listOf(*args), PageReplyHandler(2, callback));
      }
      12 -> {
        val forwarder = first as EventForwarder;
        // The builder is built here, and the resulting list is forwarded with the listener from
        // `third`.
        val items = (second as ListBase.Builder).build();
        forwarder.client.forward(items, third as TaskListenerHost.Listener?);
      }
      else -> {
        val handler = (first as EventHandler.Host).outer.handler;
        val pair = second as Pair<*, *>;
        // The pair must hold an Int? and a listener, or the casts throw ClassCastException.
        handler.handle(pair.first as Int?, pair.second as TaskListenerHost.Listener?, third as TaskResult?);
      }
    }
  }
}
