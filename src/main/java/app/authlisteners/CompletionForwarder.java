package app.authlisteners;

import app.authplugin.AuthResultCallback;
import app.authplugin.TaskCompletionListener;

/**
 * Answers a sign-in call when its task ends.
 */
public class CompletionForwarder extends TaskCompletionListener {
    /**
     * Answers the same way for every kind; kind is only stored.
     */
    public CompletionForwarder(AuthResultCallback callback, int kind) {
        super(callback, kind);
    }
}
