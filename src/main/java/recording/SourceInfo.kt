package recording

/** The video source as the recorder sees it. */
class SourceInfo {
    /**
     * RecordingController starts with its source INACTIVE.
     */
    enum class Status { ACTIVE, INACTIVE }
}
