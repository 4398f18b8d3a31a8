package core

import futures.ListenableResult

/** A camera surface that is closed to new use, then released; its release future ends once it is released. */
class ReleasableSurface {
    var closed = false
    val releaseFuture = ListenableResult()

    fun close() {
        // Closing only sets the mark; the release future ends only on release.
        closed = true
    }

    fun release() = releaseFuture.apply { set(null) }
}
