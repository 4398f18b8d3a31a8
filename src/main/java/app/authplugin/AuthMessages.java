package app.authplugin;

/**
 * The auth plugin's host APIs and the values they take.
 */
public final class AuthMessages {
    private AuthMessages() {
    }

    public interface UserApi {
    }

    public interface MultiFactorApi {
    }

    /** Names a waiting multi-factor sign-in. */
    public static class ResolverRef {
        /**
         * The key into the plugin's map of waiting sign-ins.
         */
        public final String resolverId;

        public ResolverRef(String resolverId) {
            this.resolverId = resolverId;
        }
    }

    public static class PhoneCredentialData {
        public final String verificationId;
        public final String verificationCode;

        /**
         * Both strings are kept as given, and nothing here checks them.
         */
        public PhoneCredentialData(String verificationId, String verificationCode) {
            this.verificationId = verificationId;
            this.verificationCode = verificationCode;
        }
    }
}
