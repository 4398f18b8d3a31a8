package app.tasks2

import futures.CallbackToFuture

/** Keeps the capture requests that are not done yet. */
class RequestMonitor {
    /**
     * Entries may be null, as the element type allows.
     */
    val listeners = ArrayList<CallbackToFuture.Listener?>()

    class RequestListener
}
