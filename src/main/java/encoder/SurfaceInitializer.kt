package encoder

import surface.ResultHandler

/** The recorder's view of its source surface: the latest transformation info it was given. */
class SurfaceInitializer {
    /**
     * Volatile, so a handler set on one thread is seen on others.
     */
    @Volatile
    var resultHandler: ResultHandler? = null
}
