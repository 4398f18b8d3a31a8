package remote

import rpcmeta.Headers
import java.util.concurrent.Executor

/** A call to the server, whose events run on its own [dispatcher]. */
class StreamCall(val dispatcher: Executor) {
    var headers: Headers.Snapshot? = null

    fun onHeaders(received: Headers.Snapshot) {
        // Keeps only the latest headers and replaces earlier ones.
        headers = received
    }
}
