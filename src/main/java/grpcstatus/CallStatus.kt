package grpcstatus

/** How a call ended: code 0 is OK. */
data class CallStatus(val code: Int, val description: String? = null) {
    /**
     * Only code 0 is OK; the description plays no part.
     */
    fun isOk() = code == 0
}
