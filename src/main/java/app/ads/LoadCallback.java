package app.ads;

/**
 * Told how an ad load ended; the app overrides what it wants to hear.
 */
public class LoadCallback {
    /**
     * Does nothing unless overridden, so an unhandled failure code is ignored.
     */
    public void onAdFailedToLoad(int code) {
    }
}
