/*
 * Logs ad messages under the tag Ads: errors with their throwable, others at info level.
 */
package app.ads.log;

import android.util.Log;

/**
 * The ad SDK's log.
 */
public final class AdsLog {
    private AdsLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
