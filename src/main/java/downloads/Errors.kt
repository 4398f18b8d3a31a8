package downloads

import com.google.firebase.storage.z_2

/** The download channel's messages: a failure as a reply, and the quality settings. */
object Errors {
    /**
     * Copies into a fresh ArrayList for the reply.
     */
    @JvmStatic
    fun wrapError(error: Throwable) = ArrayList(z_2.o(error))

    enum class Mode

    enum class Flag
}
