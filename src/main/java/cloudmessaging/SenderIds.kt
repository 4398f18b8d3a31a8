/*
 * Derives a messaging sender id from a Firebase app's application id.
 */
package cloudmessaging

import firebasecore.FirebaseAppHandle

/** Messaging sender ids. */
object SenderIds {
    fun defaultSenderId(app: FirebaseAppHandle): String {
        val parts = app.applicationId.split(":")
        // An id such as "1:42:x" yields "42"; any other id is returned whole.
        return if (parts.size > 1 && parts[0] == "1") parts[1] else app.applicationId
    }
}
