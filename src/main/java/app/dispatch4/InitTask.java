/*
 * Runs one camera setup attempt through CameraInitializer.initialize, which throws when the device
 * lists no cameras. Success settles the completer with null. On a failure, a RetryRunnable is
 * posted on the main looper carrying the same start time, initializer, context, completer and
 * executor, or the completer is failed.
 */
package app.dispatch4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import futures.CallbackToFuture.CompleterRef;

/**
 * One attempt at camera initialisation. A failure is retried after a pause while the initializer's
 * retry time lasts, counted from the first attempt; after that it fails the completer.
 */
public final class InitTask implements Runnable {
    static final long RETRY_PAUSE_MILLIS = 500;

    public final int attempt;
    public final long begin;
    public final CameraInitializer service;
    public final Context context;
    public final CompleterRef callback;
    public final Executor ex;

    public InitTask(int attempt, long begin, CameraInitializer service, Context context,
            CompleterRef callback, Executor ex) {
        this.attempt = attempt;
        this.begin = begin;
        this.service = service;
        this.context = context;
        this.callback = callback;
        this.ex = ex;
    }

    @Override
    public void run() {
        try {
            service.initialize(context);
            callback.set(null);
        } catch (Exception e) {
            // The pause is counted in, so a retry is posted only if it would start inside the
            // window. With retryMillis 3000 and 2400 ms elapsed, 2900 < 3000 retries; with 2600 ms
            // elapsed, 3100 fails.
            if (SystemClock.elapsedRealtime() - begin + RETRY_PAUSE_MILLIS < service.retryMillis) {
                CameraLog.warn("CameraX", "Retry init. Start time " + begin + " current attempt " + attempt);
                new Handler(Looper.getMainLooper()).postDelayed(
                        new RetryRunnable(attempt, begin, service, context, callback, ex), RETRY_PAUSE_MILLIS);
            } else {
                CameraLog.error("CameraX", "Camera initialisation failed.", e);
                callback.fail(e);
            }
        }
    }
}
