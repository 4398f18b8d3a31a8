package capture

import local.LocalStore

/**
 * Runs a local store step in a transaction; [kind] picks it: 9 starts the mutation queue.
 */
class QueuedRunnable(private val store: LocalStore, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 9 do nothing.
        when (kind) {
            9 -> store.mutationQueue.start()
        }
    }
}
