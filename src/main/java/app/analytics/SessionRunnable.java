/*
 * Runs a deferred session update. It applies the target with the stored timestamp, clears the
 * owner's pending session, and then queues a TaskRunnable of kind 6 on the remote client after
 * thread and initialization checks.
 */
package app.analytics;

import tasks.TaskRunnable;

public final class SessionRunnable implements Runnable {
    public final SessionTarget target;
    public final long timestamp;

    public final SessionOwner owner;

    public SessionRunnable(SessionOwner owner, SessionTarget target, long timestamp) {
        this.target = target;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateSession(this.target, false, this.timestamp);
        // The pending session is cleared only after updateSession returns, so it is still set
        // while the update runs.
        owner.pendingSession = null;
        RemoteServiceClient remoteClient = owner.context.getRemoteClient();
        remoteClient.checkOnWorkerThread();
        remoteClient.checkInitialized();
        remoteClient.runOnService(new TaskRunnable(6, remoteClient, null, false));
    }
}
