package core

/**
 * A capture session's configuration, built with the capture callbacks it calls.
 */
class SessionConfig {
    open class BaseBuilder {
        val captureConfigBuilder = CaptureConfigBuilder()
        val repeatingCaptureCallbacks = ArrayList<Any>()
    }

    /**
     * Adds nothing to BaseBuilder; both callback lists come from it.
     */
    class Builder : BaseBuilder()

    class CaptureConfigBuilder {
        val cameraCaptureCallbacks = ArrayList<Any>()
    }
}
