package hostapi

import com.google.firebase.storage.z_2

/** The host API's messages with Dart. */
object HostApiMessages {
    /**
     * A new ArrayList on each call, built from z_2.o's result for the error.
     */
    fun wrapError(error: Throwable) = ArrayList<Any?>(z_2.o(error))
}
