/*
 * Checks DispatchTask kinds that need no Android runtime. The tests cover dropping a pending
 * listener key, storing a stream token, passing errors, counters, values and snapshots to
 * listeners, and SerialGate giving back its permit. Each task is built with a kind, a target and
 * an argument and run directly on the test thread.
 */
package app.dispatch5

import audio.Session
import audio.Sink
import cameracore.ObservableValue
import cameracore.StateSnapshot
import decoder.DecoderCounters
import firestoreutil.SerialGate
import org.junit.Assert.*
import org.junit.Test

class DispatchTaskTest {
    @Test
    fun k0DropsTheObserverK1KeepsTheStreamToken() {
        val registry = ObserverRegistry.Request()
        val key = ObservableValue.ListenerKey {}
        registry.pending += key
        // Kind 0 takes the key out of the registry's pending set.
        DispatchTask(0, registry, key).run()
        val store = app.workers.IndexManagerHolder(app.workers.IndexManagerHolder.IndexManager())
        val token = com.google.protobuf.h_2(byteArrayOf(1))
        // Kind 1 stores this exact token object as the index manager's last stream token.
        DispatchTask(1, store, token).run()
        assertTrue(registry.pending.isEmpty() && store.indexManager.lastStreamToken === token)
    }

    @Test
    fun k3GivesThePermitBackAfterTheTask() {
        val gate = SerialGate(Runnable::run, 1)
        var permits = -1
        // With one permit and an inline executor, the task sees 0 available permits while it runs,
        // and the permit is back once execute returns.
        gate.execute { permits = gate.semaphore.availablePermits() }
        assertTrue(permits == 0 && gate.semaphore.availablePermits() == 1)
    }

    @Test
    fun k4k5k6k9TellTheirListeners() {
        val got = ArrayList<Any?>()
        val session = Session(Session.Binding(Session.Owner(object : Session.Callbacks {
            override fun onTrackConfig(config: Sink.TrackConfig) {}
            override fun onFile(name: String) {}
            override fun onError(error: Exception) { got += error }
            override fun onCapture(counters: DecoderCounters) { got += counters }
        })))
        val error = Exception()
        val counters = DecoderCounters()
        val snapshot = StateSnapshot(1)
        // The error and the counters reach the owner's onError and onCapture, while the plugin
        // binding result and the snapshot listener receive their argument directly.
        DispatchTask(4, session, error).run()
        DispatchTask(5, session, counters).run()
        DispatchTask(6, plugin.PluginBinding(plugin.PluginBinding.Result { got += it }), "v").run()
        DispatchTask(9, StateSnapshot.Listener { got += it }, snapshot).run()
        assertEquals(listOf(error, counters, "v", snapshot), got)
    }
}
