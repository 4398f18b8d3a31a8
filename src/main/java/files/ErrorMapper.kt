package files

import com.google.firebase.storage.z_2

/** A failure as a channel reply. */
object ErrorMapper {
    /**
     * A new list on each call, so a caller may add to it.
     */
    @JvmStatic
    fun wrapError(error: Throwable) = ArrayList(z_2.o(error))
}
