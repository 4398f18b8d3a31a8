package camera

import futures.ListenableResult

/** The camera library's instance, whose initialisation ends [initializeFuture]. */
class CameraCore {
    /**
     * Final, so the instance keeps the same future for its whole life.
     */
    val initializeFuture = ListenableResult()
}
