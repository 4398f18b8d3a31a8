package browser;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * A custom tabs session's callbacks, handed on to the app's callback.
 */
public final class SessionCallbacks {
    /**
     * Final, so the session's callback is fixed when this is built.
     */
    public final CustomTabsCallback callback;

    public SessionCallbacks(CustomTabsCallback callback) {
        this.callback = callback;
    }
}
