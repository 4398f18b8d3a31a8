package capture

import listeners.ListenerCallback
import java.util.Collections

/** The listeners still waiting for a client certificate. */
class ClientCertReply {
    companion object {
        /**
         * Each call locks the set; iterating it needs a synchronized block on the set.
         */
        @JvmField
        val activeListeners: MutableSet<ListenerCallback> = Collections.synchronizedSet(HashSet())
    }
}
