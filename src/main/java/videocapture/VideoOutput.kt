package videocapture

/**
 * Where video frames go, and the states of the source that feeds it.
 */
interface VideoOutput {
    enum class SourceState { ACTIVE_STREAMING, ACTIVE_NON_STREAMING, INACTIVE }
}
