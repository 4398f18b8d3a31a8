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
        SessionOwner sessionOwner = this.owner;
        // The session is updated before the pending reference is cleared, so the target is still
        // reachable while it is applied.
        sessionOwner.updateSession(this.target, false, this.timestamp);
        sessionOwner.pendingSession = null;
        RemoteServiceClient sessionService = ((AppContext) sessionOwner.context).getRemoteClient();
        // Thread and readiness checks run before scheduling, so the task is never queued from the
        // wrong thread or before setup.
        sessionService.checkOnWorkerThread();
        sessionService.checkInitialized();
        sessionService.runOnService(new TaskRunnable(6, sessionService, null, false));
    }
}
