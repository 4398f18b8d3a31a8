package render

import app.dispatch4.SurfaceRequest

/** The recorder's setup: the latest surface request, and what it was last set up with. */
class SurfaceInitializer(@JvmField val sessionId: Any?) {
    var surfaceRequest: SurfaceRequest? = null
    var configured: SurfaceRequest? = null
    var retried = false

    fun initialize(request: SurfaceRequest, sessionId: Any?, isRetry: Boolean) {
        // Records what setup used, kept apart from the latest request in surfaceRequest.
        configured = request
        retried = isRetry
    }
}
