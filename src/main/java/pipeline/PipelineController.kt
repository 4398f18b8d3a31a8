package pipeline

/** A pipeline that runs until it is stopped. */
class PipelineController {
    var running = true

    /**
     * Only clears the flag. Nothing here waits for the pipeline to end.
     */
    fun stop() {
        running = false
    }
}
