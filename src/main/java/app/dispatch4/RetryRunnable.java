/*
 * Schedules the next camera initialisation attempt by submitting an InitTask on the stored
 * executor, keeping the same start time, context and completer but raising the attempt number by
 * one.
 */
package app.dispatch4;

import android.content.Context;

import futures.CallbackToFuture.CompleterRef;

import java.util.concurrent.Executor;

public final class RetryRunnable implements Runnable {
    public final CameraInitializer service;
    public final Context context;
    public final long begin;
    public final int nAttempt;
    public final Executor ex;
    public final CompleterRef callback;

    public RetryRunnable(final int attempt, final long begin, final CameraInitializer service,
            final Context context, final CompleterRef completer, final Executor executor) {
        this.service = service;
        this.ex = executor;
        this.begin = begin;
        nAttempt = attempt;
        this.context = context;
        callback = completer;
    }

    @Override
    public final void run() {
        // For example, a runnable built with attempt 2 starts InitTask with attempt 3, while begin
        // passes through unchanged so elapsed time spans every attempt.
        final int nextAttempt = nAttempt + 1;
        service.getClass();
        ex.execute(new InitTask(nextAttempt, begin, service, context, callback, ex));
    }
}
