package compresslog

/** Whether the image compressor prints its failures. */
object Logging {
    @JvmField
    var enabled = false
}
