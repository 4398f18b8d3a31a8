package app.errors;

/**
 * A failure of the auth plugin, reported to the Dart side.
 */
public class AuthException extends Exception {
    /**
     * Only the message travels; no cause is kept.
     */
    public AuthException(String message) {
        super(message);
    }
}
