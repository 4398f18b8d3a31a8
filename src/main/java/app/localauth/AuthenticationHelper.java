package app.localauth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import app.biometric.PromptLauncher;
import app.dispatch4.CallbackRouter;
import java.util.concurrent.Executor;

/**
 * One authentication: the prompt it shows, on the activity's main thread, and where its end is reported.
 */
public class AuthenticationHelper implements Application.ActivityLifecycleCallbacks {
    public final Executor uiExecutor;
    public final PromptLauncher.PromptInfo promptInfo;
    /**
     * The constructor leaves this null.
     */
    public PromptLauncher biometricPrompt;
    private final CallbackRouter completionHandler;

    public AuthenticationHelper(androidx.lifecycle.j_2 lifecycle, androidx.fragment.app.j_2 activity,
            LocalAuthMessages.AuthOptions options, LocalAuthMessages.AuthStrings strings,
            CallbackRouter completionHandler, boolean allowCredentials) {
        // The activity's main executor, so work handed to it runs on the main thread.
        this.uiExecutor = activity.getMainExecutor();
        // The prompt info is made once, here, from the strings and allowCredentials.
        this.promptInfo = new PromptLauncher.PromptInfo(strings, allowCredentials);
        this.completionHandler = completionHandler;
    }

    /** The prompt ended without the user authenticated. */
    public void onAuthenticationFailed() {
        // Reports FAILURE rather than an error value, so the caller sees a plain failed
        // authentication.
        completionHandler.complete(LocalAuthMessages.AuthResult.FAILURE);
    }

    // The prompt belongs to the system, so the activity's comings and goings need nothing here.
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
