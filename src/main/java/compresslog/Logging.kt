package compresslog

/** Whether the image compressor prints its failures. */
object Logging {
    /**
     * Off by default; one process-wide switch, not set per call.
     */
    var enabled = false
}
