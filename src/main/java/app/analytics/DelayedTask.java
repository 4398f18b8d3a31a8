/*
 * Runs an abstract execute() after a delay by posting a kind-0 DeferredTask to a shared
 * main-looper handler. That task calls execute() only if scheduledTime is still non-zero.
 * scheduledTime is the pending flag: schedule sets it, and both cancel and the run itself clear
 * it.
 */
package app.analytics;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzcr;

public abstract class DelayedTask {
    public static volatile zzcr mainHandler;
    public final DeferredTask task;
    public final ServiceHost service;
    public volatile long scheduledTime;

    public DelayedTask(ServiceHost host) {
        com.google.android.gms.common.internal.q_2.h(host);
        this.service = host;
        this.task = new DeferredTask(0, this, host);
    }

    public final void cancel() {
        this.scheduledTime = 0L;
        this.getHandler().removeCallbacks(this.task);
    }

    public abstract void execute();

    public final Handler getHandler() {
        if (DelayedTask.mainHandler != null) {
            return DelayedTask.mainHandler;
        }
        // Double-checked locking on the class creates one shared handler; the volatile field makes
        // it visible to every thread.
        synchronized (DelayedTask.class) {
            if (DelayedTask.mainHandler == null) {
                DelayedTask.mainHandler = new zzcr(service.getContext().getMainLooper());
            }
            return DelayedTask.mainHandler;
        }
    }

    /**
     * Always cancels first, so a negative delay only cancels and a non-negative one replaces any
     * earlier post.
     */
    public final void schedule(long delayMs) {
        cancel();
        if (delayMs >= 0L) {
            this.scheduledTime = this.service.getClock().now();
            if (!this.getHandler().postDelayed(this.task, delayMs)) {
                this.service.getLogger().error.logOne(delayMs, "Failed to schedule delayed post. time");
            }
        }
    }
}
