package app.ads.runtime;

import adstore.StoreManager;
import android.util.Log;

/**
 * The ad SDK's shared runtime; its error reporter logs where an error came from; its store
 * manager keeps the registered key and value pairs.
 */
public final class AdsRuntime {
    /**
     * Made once when the class loads, so every caller shares one error reporter and one store
     * manager.
     */
    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();
    public final StoreManager storeManager = new StoreManager();

    public static final class ErrorReporter {
        public void zzw(Throwable error, String where) {
            // where becomes the log message; the error's stack trace is logged with it.
            Log.e("Ads", where, error);
        }
    }
}
