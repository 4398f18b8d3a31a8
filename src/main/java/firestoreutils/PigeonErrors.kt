/*
 * Replies to a channel call with an error list: the code, the message, and null details.
 */
package firestoreutils

import firestoreplugin.FirestoreUpdateReply
import java.util.concurrent.ExecutionException

/** Sends a database error to Dart. */
object PigeonErrors {
    fun reportError(result: FirestoreUpdateReply, e: Exception) {
        // Unwraps an ExecutionException so that Dart sees the task's own failure.
        val cause = if (e is ExecutionException && e.cause != null) e.cause!! else e
        result.reply.send(mutableListOf("firebase_firestore", cause.message ?: cause.toString(), null))
    }
}
