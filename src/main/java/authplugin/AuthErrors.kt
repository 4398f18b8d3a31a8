/*
 * Builds AuthException values carrying a code and message for Dart.
 */
package authplugin

import java.util.concurrent.ExecutionException

/** The auth plugin's errors, as Dart receives them. */
object AuthErrors {
    fun noCurrentUser() = AuthException("NO_CURRENT_USER", "No user currently signed in.")

    fun fromException(e: Exception): AuthException {
        // Unwraps an ExecutionException to its cause, so Dart sees the underlying failure.
        val cause = if (e is ExecutionException && e.cause != null) e.cause!! else e
        return AuthException("UNKNOWN", cause.message ?: cause.toString())
    }

    class AuthException(val code: String, message: String) : Exception(message)
}
