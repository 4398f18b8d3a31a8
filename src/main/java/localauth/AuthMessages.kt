package localauth

import com.google.firebase.storage.z_2

/** The local-auth plugin's messages with Dart. */
object AuthMessages {
    /**
     * A new ArrayList on each call, built from z_2.o's result for the error.
     */
    fun wrapError(error: Throwable) = ArrayList<Any?>(z_2.o(error))
}
