package app.ads.runtime;

import android.util.Log;

/**
 * The ad SDK's shared runtime; its error reporter logs where an error came from.
 */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void zzw(Throwable error, String where) {
            Log.e("Ads", where, error);
        }
    }
}
