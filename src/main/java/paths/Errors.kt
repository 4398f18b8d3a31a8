package paths

import com.google.firebase.storage.z_2

/** A failure as a channel reply. */
object Errors {
    @JvmStatic
    fun wrapError(error: Throwable) = ArrayList(z_2.o(error))
}
