/*
 * Covers DispatchTask kinds 2 through 10 on the plain JVM. Each run is synchronous, and its
 * outcome is read at once from a reply callback, a completion source or the store it changed. The
 * kinds cover an auth token reply, a data collection flag, Crashlytics constants, document
 * updates, picking a runnable, publishing a queue, named queries, target allocation and one kind
 * that always throws.
 */
package app.tasks2

import authplugin.AuthMessages.AppInfo
import authplugin.AuthReply
import collect.ListBase
import com.google.android.gms.common.api.internal.b_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.*
import config.ConfigHolder
import crashlyticsplugin.CrashlyticsToggle
import firebasecore.FirebaseAppHandle
import firestorebundle.NamedQueryResult
import firestoreclient.*
import firestoreclient.BundleSnapshot.LimitType.LIMIT_TO_LAST
import firestorecore.FieldPath
import firestorelocal.*
import firestoreplugin.*
import firestoreplugin.FirestoreMessages.*
import mediaevents.EventForwarder
import mediasource.TaskListenerHost
import org.junit.Assert.*
import org.junit.Test
import playback.RequestDispatcher
import tracking.TrackSet
import webview.WebViewClientProxy

class DispatchTaskTest {
    @Test
    fun k2RepliesToken() {
        val app = FirebaseAppHandle("auth", "x")
        val sent = ArrayList<Any?>()
        // With no signed-in user, the reply is an error list of code, message and null details.
        DispatchTask(AppInfo("auth"), AuthReply { sent.add(it) }, true, 2).run()
        // Once k holds a user, the same request replies with a list wrapping the token.
        FirebaseAuth.getInstance(app).k = FirebaseUser(app, "token")
        DispatchTask(AppInfo("auth"), AuthReply { sent.add(it) }, true, 2).run()
        assertEquals(listOf(listOf("NO_CURRENT_USER", "No user currently signed in.", null), listOf(listOf("token"))), sent)
    }

    @Test
    fun k3SetsTheFlag() {
        val app = FirebaseAppHandle("core", "x")
        val told = ArrayList<Boolean>()
        app.backgroundListeners.add { told.add(it) }
        b_2.e.a.set(true)
        // Two runs set collectionFlag, but the background listeners are told only once, with true.
        repeat(2) { DispatchTask("core", true, TaskCompletionSource<Void>(), 3).run() }
        assertTrue(app.collectionFlag.get() && told == listOf(true))
    }

    @Test
    fun k4ReportsConstants() {
        fun constants(app: String) = TaskCompletionSource<Map<String, Any?>>()
            .also { DispatchTask(CrashlyticsToggle(), it, FirebaseAppHandle(app, "x"), 4).run() }.task.result
        // Only the default app reports the collection constant; any other app gets an empty map.
        assertEquals(mapOf("isCrashlyticsCollectionEnabled" to true), constants("[DEFAULT]"))
        assertEquals(mapOf<String, Any?>(), constants("other"))
    }

    @Test
    fun k5UpdatesDocument() {
        val db = FirestoreInstances.firestoreFor(FirestoreApp("db"))
        db.documents["d/1"] = HashMap()
        val sent = ArrayList<Any?>()
        // "a.b" is parsed into a field path. The non-String key 3 fails, and the reply is an error
        // list starting with "firebase_firestore".
        for (key in listOf("a.b", 3)) DispatchTask(FirestoreApp("db"), DocumentRequest("d/1", mapOf(key to 1)), FirestoreUpdateReply { sent.add(it) }, 5).run()
        // Only the parsed path is stored, so the failed update wrote nothing.
        assertEquals(mapOf(FieldPath.parse("a.b") to 1), db.documents["d/1"])
        assertTrue(sent[0] == listOf(null) && (sent[1] as List<*>)[0] == "firebase_firestore")
    }

    @Test
    fun k6RunsPickedRunnable() {
        var ran = ""
        // A true holder runs the first runnable and a false one runs the second, giving "ab".
        for (flag in listOf(true, false)) DispatchTask(ConfigHolder(flag), Runnable { ran += "a" }, Runnable { ran += "b" }, 6).run()
        assertEquals("ab", ran)
    }

    @Test
    fun k7AndK12PublishQueue() {
        val got = ArrayList<Any?>()
        val entry = TrackSet.Entry(1)
        val period = TaskListenerHost.Listener(2)
        // Kinds 7 and 12 build the queue into a list before passing it on with the entry or
        // period.
        DispatchTask(RequestDispatcher { queue, p -> got.addAll(listOf(queue, p)) }, ListBase.Builder().add("a"), entry, 7).run()
        DispatchTask(EventForwarder { queue, p -> got.addAll(listOf(queue, p)) }, ListBase.Builder().add("b"), period, 12).run()
        assertEquals(listOf(listOf("a"), entry, listOf("b"), period), got)
    }

    @Test
    fun k8GetsNamedQuery() {
        val store = LocalStore()
        val target = NamedQueryResult.Target("c", null, listOf(), listOf(), 5, null, null)
        store.namedQueries["q"] = NamedQueryResult(NamedQueryResult.BundledQuery(target, LIMIT_TO_LAST))
        fun query(name: String) = TaskCompletionSource<BundleSnapshot?>().also { DispatchTask(FirestoreClient(store), name, it, 8).run() }.task.result
        // The snapshot copies the collection, the limit 5 and the LIMIT_TO_LAST type from the
        // bundled query.
        assertEquals(BundleSnapshot("c", null, listOf(), listOf(), 5, LIMIT_TO_LAST, null, null), query("q"))
        // An unknown name completes with null instead of failing.
        assertNull(query("none"))
    }

    @Test
    fun k9AllocatesTarget() {
        val store = LocalStore()
        val holder = LocalStore.TargetHolder()
        val target = QueryTarget("c")
        DispatchTask(store, holder, target, 9).run()
        // The new target gets id 2, sequence 0 and purpose LISTEN.
        assertEquals(listOf(TargetData(target, 2, 0, TargetPurpose.LISTEN)), store.targets)
        // After handing out 2, the generator's next id is 4. The holder receives the same object
        // that was stored.
        assertTrue(store.targetIdGenerator.nextId == 4 && holder.targetData === store.targets[0])
    }

    @Test
    fun k10AlwaysFails() {
        // Kind 10 with a LegacyClient and null arguments throws NullPointerException.
        assertThrows(NullPointerException::class.java) { DispatchTask(WebViewClientProxy.LegacyClient(), null, null, 10).run() }
    }
}
