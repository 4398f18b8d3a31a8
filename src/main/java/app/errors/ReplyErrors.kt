package app.errors

import app.firestore.FirestoreReply
import com.google.firebase.storage.z_2

/**
 * Sends a failure back to Dart as an error reply.
 */
object ReplyErrors {
    /**
     * The error is turned into reply values and sent through the callback at once.
     */
    fun report(reply: FirestoreReply, error: Exception) = reply.callback.reply(z_2.o(error))
}
