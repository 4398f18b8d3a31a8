package runnables

import local.LocalStore

/**
 * Runs a local store step in a transaction; [kind] picks it: 17 starts the index manager.
 */
class StoreRunnable(private val store: LocalStore, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 17 do nothing.
        when (kind) {
            17 -> store.indexManager.start()
        }
    }
}
