package app.workers

import remote.StreamCall
import rpcmeta.Headers

/** Hands received [headers] to [call], on whatever thread runs it. */
class StreamAction(val kind: Int, val call: StreamCall, val headers: Headers.Snapshot) : Runnable {
    /**
     * Delivers the snapshot given at construction, not any later headers.
     */
    override fun run() = call.onHeaders(headers)
}
