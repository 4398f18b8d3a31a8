package hostapi

/** A host API that Dart calls with one string. */
fun interface HostApi {
    /**
     * The argument may be null, and any value, null included, may be returned.
     */
    fun handle(argument: String?): Any?
}
