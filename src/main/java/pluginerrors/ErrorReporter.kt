package pluginerrors

import com.google.firebase.storage.z_2
import firestoreplugin.ListReply

/**
 * Answers a channel call with the error it failed with.
 */
object ErrorReporter {
    @JvmStatic
    fun reportError(result: ListReply, e: Exception) = result.reply.send(z_2.o(e).toMutableList())
}
