package app.localauth;

/**
 * What the local auth plugin takes from and answers to the Dart side.
 */
public final class LocalAuthMessages {
    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private LocalAuthMessages() {
    }

    public static class AuthOptions {
        public final boolean biometricOnly;

        public AuthOptions(boolean biometricOnly) {
            this.biometricOnly = biometricOnly;
        }
    }

    /** The texts the prompt shows. */
    public static class AuthStrings {
    }

    /**
     * FAILURE means an attempt ran and did not pass, while the ERROR_ values say why no attempt
     * could run.
     */
    public enum AuthResult {
        FAILURE,
        ERROR_ALREADY_IN_PROGRESS,
        ERROR_NO_ACTIVITY,
        ERROR_NOT_FRAGMENT_ACTIVITY,
        ERROR_NOT_AVAILABLE
    }
}
