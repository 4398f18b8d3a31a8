// Stand-in for the system's biometric prompt: with no sensor or lock screen here, each prompt ends unauthenticated.
package app.biometric;

import app.localauth.AuthenticationHelper;
import app.localauth.LocalAuthMessages;
import java.util.concurrent.Executor;

public class PromptLauncher {
    private final Executor executor;
    private final AuthenticationHelper callback;

    public PromptLauncher(androidx.fragment.app.j_2 activity, Executor executor, AuthenticationHelper callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void authenticate(PromptInfo info) {
        executor.execute(callback::onAuthenticationFailed);
    }

    /** What the prompt shows, and whether the device credential may stand in for a biometric. */
    public static class PromptInfo {
        public final LocalAuthMessages.AuthStrings strings;
        public final boolean allowCredentials;

        public PromptInfo(LocalAuthMessages.AuthStrings strings, boolean allowCredentials) {
            this.strings = strings;
            this.allowCredentials = allowCredentials;
        }
    }
}
