package webview

import android.os.Handler
import app.dispatch.RunnableTask
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Dart's instances by identifier: held strongly until Dart removes them, and weakly so that, once collected, Dart is
 * told to drop its own reference; the sweep runs every [delay] ms on [handler].
 */
class WeakInstanceCache(@JvmField val owner: WebViewHost, @JvmField val handler: Handler, @JvmField val delay: Long) {
    val instances = HashMap<Long, Any?>()
    val refsById = HashMap<Long, WeakReference<Any>>()
    val map = HashMap<WeakReference<*>, Long>()
    val queue = ReferenceQueue<Any>()
    val runnable = RunnableTask(this, 14)
    var closed = false

    /**
     * The first sweep is posted at construction and runs delay ms later.
     */
    init {
        handler.postDelayed(runnable, delay)
    }

    fun register(id: Long, instance: Any) {
        // The reference is tied to queue so its collection can be noticed, while instances still
        // holds the object strongly.
        val ref = WeakReference(instance, queue)
        refsById[id] = ref
        map[ref] = id
        instances[id] = instance
    }

    /**
     * Null when the id is unknown or its instance was collected.
     */
    fun get(id: Long): Any? = refsById[id]?.get()

    /** Drops the identifiers whose instance is gone. */
    fun cleanup() {
        // Only refsById is pruned here; map and instances keep their entries.
        refsById.values.removeIf { it.get() == null }
    }
}
